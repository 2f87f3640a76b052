/*
 * Shared helpers for logging, colour codes, placeholder replacement, and command dispatch and
 * registration. Text passed to replace first gets PlaceholderAPI substitution, then '&' codes are
 * turned into colours. executeCommand splits a "type:command" string with prefixSplit and
 * dispatches it as the player, as the player with temporary operator status, or as the console.
 * Commands are registered either against plugin.yml entries or straight into the server's command
 * map, both described by CommandEntry; CommandEntryExecutor is an entry that acts as its own
 * executor.
 */
package pl.mellarel.bedwarsaddoncompass.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class Utils {

    public static void log(String text) {
        Bukkit.getLogger().info(text);
    }

    public static void colorLog(String text) {
        Bukkit.getConsoleSender().sendMessage(color(text));
    }

    /**
     * The full stack trace is rendered into a string first, so it is logged as one warning between
     * the banner lines.
     */
    public static void error(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        Bukkit.getLogger().warning("===================[ Error ]===================");
        Bukkit.getLogger().warning(stringWriter.toString());
        Bukkit.getLogger().warning("===============================================");
    }

    /**
     * Uses the same layout as error but goes to the console sender, so '&' colour codes are
     * translated; the trace itself is printed in white.
     */
    public static void colorError(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        colorLog("&c===================[ Error ]===================");
        colorLog("&f" + stringWriter.toString());
        colorLog("&c===============================================");
    }

    public static void errorAndShutdown(Throwable throwable) {
        error(throwable);
        Bukkit.shutdown();
    }

    public static String color(String text) {
        return text == null ? null : ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * A null or empty list is returned as the same instance; otherwise a new list is built and the
     * input is left untouched.
     */
    public static List<String> color(List<String> list) {
        if (list == null || list.isEmpty()) return list;
        List<String> newList = new ArrayList<>();
        for (String line : list) {
            newList.add(color(line));
        }
        return newList;
    }

    public static String replace(Player player, String text) {
        // Placeholders are resolved before colouring, so colour codes that come from placeholder
        // values are translated too.
        return text == null ? null : color(PapiManager.setPlaceholders(player, text));
    }

    public static List<String> replace(Player player, List<String> list) {
        if (list == null || list.isEmpty()) return list;
        List<String> newList = new ArrayList<>();
        for (String line : list) {
            newList.add(replace(player, line));
        }
        return newList;
    }

    /**
     * Splits only at the first match and re-joins the rest with regex as a literal separator, e.g.
     * "console:say a:b" on ":" gives ["console", "say a:b"]. Because String.split drops trailing
     * empty parts, "player:" yields just ["player"], and text with no match comes back as a
     * one-element array.
     */
    public static String[] prefixSplit(String text, String regex) {
        String[] strings = text.split(regex);
        if (strings.length > 1) {
            String s = strings[1];
            if (strings.length > 2) {
                StringJoiner stringJoiner = new StringJoiner(regex);
                for (int i = 1; i < strings.length; i++)
                    stringJoiner.add(strings[i]);
                s = stringJoiner.toString();
            }
            return new String[]{strings[0], s};
        }
        return strings;
    }

    public static void executeCommand(Player player, String command) {
        if (player == null || command == null || command.isEmpty()) return;
        // Input with no type prefix, an unknown type or an empty command part does nothing, and
        // the type match ignores case.
        String[] cmd = prefixSplit(command, ":");

        if (cmd.length > 1) {
            String type = cmd[0];
            if (type.equalsIgnoreCase("player")) {
                Bukkit.dispatchCommand(player, cmd[1]);
            } else if (type.equalsIgnoreCase("op")) {
                // The previous operator flag is put back after dispatch even if dispatch throws,
                // because the exception is caught and logged first.
                boolean op = player.isOp();
                try {
                    player.setOp(true);
                    Bukkit.dispatchCommand(player, cmd[1]);
                } catch (Exception ex) {
                    colorError(ex);
                }
                player.setOp(op);
            } else if (type.equalsIgnoreCase("console")) {
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd[1]);
            }
        }
    }

    public static void registerEvents(Plugin plugin, Listener... listeners) {
        for (Listener listener : listeners) {
            Bukkit.getPluginManager().registerEvents(listener, plugin);
        }
    }

    public static void registerCommands(CommandEntry... commandEntries) {
        for (CommandEntry commandEntry : commandEntries) {
            // getPluginCommand returns null for a name that is not declared in the plugin
            // description, and setExecutor then throws NullPointerException.
            Bukkit.getPluginCommand(commandEntry.getCommand()).setExecutor(commandEntry.getExecutor());
        }
    }

    public static void registerCustomCommands(CommandEntry... commandEntries) throws Exception {
        // getCommandMap is looked up on the server implementation class at runtime, and the cast
        // requires it to return a CommandMap.
        Method method = Bukkit.getServer().getClass().getMethod("getCommandMap");
        method.setAccessible(true);
        CommandMap commandMap = (CommandMap) method.invoke(Bukkit.getServer());
        for (CommandEntry commandEntry : commandEntries) {
            // Each registered command forwards to the entry's executor and passes itself as the
            // Command argument. The fallback prefix is an empty string unless the entry sets one.
            commandMap.register(commandEntry.getFallbackPrefix(), new Command(commandEntry.getCommand(), commandEntry.getDescription(), commandEntry.getUsageMessage(), commandEntry.getAliases()) {
                @Override
                public boolean execute(CommandSender sender, String commandLabel, String[] args) {
                    return commandEntry.getExecutor().onCommand(sender, this, commandLabel, args);
                }
            });
        }
    }

    public static class CommandEntry {
        private String command;
        private CommandExecutor executor;

        private String fallbackPrefix = "";
        private String description = "";
        private String usageMessage = "";
        private List<String> aliases = new ArrayList<>();

        /**
         * Used by subclasses that set the command and executor later through the protected
         * setters, as CommandEntryExecutor does.
         */
        protected CommandEntry() {
        }

        public CommandEntry(String command, CommandExecutor executor) {
            this.command = command;
            this.executor = executor;
        }

        public CommandEntry(String command, CommandExecutor executor, String fallbackPrefix) {
            this(command, executor);
            this.fallbackPrefix = fallbackPrefix;
        }

        protected void setCommand(String command) {
            this.command = command;
        }

        protected void setExecutor(CommandExecutor executor) {
            this.executor = executor;
        }

        public void setFallbackPrefix(String fallbackPrefix) {
            this.fallbackPrefix = fallbackPrefix;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setUsageMessage(String usageMessage) {
            this.usageMessage = usageMessage;
        }

        public void setAliases(List<String> aliases) {
            this.aliases = aliases;
        }

        public String getCommand() {
            return command;
        }

        public CommandExecutor getExecutor() {
            return executor;
        }

        public String getFallbackPrefix() {
            return fallbackPrefix;
        }

        public String getDescription() {
            return description;
        }

        public String getUsageMessage() {
            return usageMessage;
        }

        public List<String> getAliases() {
            return aliases;
        }
    }

    public static abstract class CommandEntryExecutor extends CommandEntry implements CommandExecutor {

        public CommandEntryExecutor(String command) {
            setCommand(command);
            setExecutor(this);
        }

        /**
         * Always returns true, so Bukkit never shows the command's usage message after it runs.
         */
        @Override
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            onCommand(sender, args);
            return true;
        }

        /**
         * Senders that are not players only receive a red "Not Player" message. Players go to
         * onCommand(Player, String[]), which does nothing unless overridden.
         */
        public void onCommand(CommandSender sender, String[] args) {
            if (sender instanceof Player) {
                onCommand((Player) sender, args);
            } else {
                sender.sendMessage(color("&cNot Player"));
            }
        }

        public void onCommand(Player player, String[] args) {
        }

    }

}
