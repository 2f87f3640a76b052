// Stand-in for the CraftBukkit 1.8.8 server (org.bukkit.craftbukkit.v1_8_R3.CraftServer), which no registry serves.
// It does the host's part and no more: reports BedWars1058 and PlaceholderAPI enabled, registers the BedWars
// stand-in, loads a plug-in by its plugin.yml and enables it, calls event handlers, runs timers on its ticks, and
// lets its console play the players (see README.md). What a player would see is printed.
package org.bukkit.craftbukkit.v1_8_R3;

import com.andrei1058.bedwars.StandInBedWars;
import com.andrei1058.bedwars.api.BedWars;
import com.andrei1058.bedwars.api.arena.GameState;
import com.andrei1058.bedwars.api.events.gameplay.GameStateChangeEvent;
import com.andrei1058.bedwars.api.events.player.PlayerLeaveArenaEvent;
import com.andrei1058.bedwars.api.events.player.PlayerReSpawnEvent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem;
import org.bukkit.entity.Item;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftServer implements Server, CommandMap {

    private final File pluginsFolder;
    private final PrintStream out;
    private final Logger logger = Logger.getAnonymousLogger();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Messenger messenger = new Messenger();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final StandInBedWars bedWars = new StandInBedWars();
    private final List<World> worlds = Arrays.asList(() -> "world", () -> "lobby");
    private final ItemFactory itemFactory = material -> material == Material.AIR ? null : new CraftMetaItem(new HashMap<>());
    private final CommandSender console = this::print;
    private boolean running = true;

    private static final List<String> PLAYER_COMMANDS = Arrays.asList(
            "join", "tp", "give", "use", "drop", "click", "close", "die", "respawn", "spectate", "leave", "inv", "chat");

    /** A server in the folder root, printing to out; plugins/ is made there. */
    public CraftServer(File root, PrintStream out) {
        this.out = out;
        this.pluginsFolder = new File(root, "plugins");
        pluginsFolder.mkdirs();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                StringWriter trace = new StringWriter();
                if (record.getThrown() != null) record.getThrown().printStackTrace(new PrintWriter(trace));
                print("[" + record.getLevel() + "] " + record.getMessage() + (trace.getBuffer().length() > 0 ? "\n" + trace : ""));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        Bukkit.setServer(this);
        pluginManager.enable("BedWars1058");
        pluginManager.enable("PlaceholderAPI");
        servicesManager.register(BedWars.class, bedWars);
    }

    /** Usage: java -jar &lt;this jar&gt; &lt;plug-in jar&gt;; then the console reads standard input. */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."), System.out);
        server.load(new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, CraftServer.class.getClassLoader()));
        server.console(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Loads the plug-in whose plugin.yml the loader holds, gives it its name and data folder, and enables it. */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        YamlConfiguration description = YamlConfiguration.loadConfiguration(
                new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
        String name = description.getString("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main"), true, loader).newInstance();
        plugin.init(name, new File(pluginsFolder, name));
        ConfigurationSection pluginCommands = description.getConfigurationSection("commands");
        if (pluginCommands != null) {
            // Only command names are taken here; Bukkit also reads each command's aliases,
            // description, usage and permission from plugin.yml.
            for (String command : pluginCommands.getKeys(false)) register(name.toLowerCase(), new PluginCommand(command));
        }
        logger.info("Enabling " + name + " v" + description.getString("version"));
        // Bukkit calls the plug-in's onLoad before enabling it; this stub calls only onEnable.
        plugin.onEnable();
        pluginManager.enable(name);
        return plugin;
    }

    /** Runs console lines until stop or the end of input. */
    public void console(BufferedReader input) throws IOException {
        String line;
        while (running && (line = input.readLine()) != null) {
            if (!line.trim().isEmpty()) command(line.trim());
        }
    }

    public void command(String line) {
        String[] args = line.split("\\s+");
        try {
            CraftPlayer player = PLAYER_COMMANDS.contains(args[0]) ? player(args[1]) : null;
            StandInBedWars.Arena arena = player == null ? null : bedWars.getArenaByPlayer(player);
            switch (args[0]) {
                case "stop":
                    shutdown();
                    break;
                case "join":
                    bedWars.arena(args[2]).join(player, args[3]);
                    break;
                case "start":
                    bedWars.arena(args[1]).state = GameState.playing;
                    pluginManager.callEvent(new GameStateChangeEvent(bedWars.arena(args[1]), GameState.playing));
                    break;
                case "tp":
                    player.setLocation(new Location(getWorld(args.length > 5 ? args[5] : "world"), Double.parseDouble(args[2]), Double.parseDouble(args[3]), Double.parseDouble(args[4]), 0, 0));
                    break;
                case "give":
                    Inventory inventory = player.getInventory();
                    int slot = 0;
                    while (inventory.getItem(slot) != null) slot++;
                    inventory.setItem(slot, new ItemStack(Material.valueOf(args[2].toUpperCase()), Integer.parseInt(args[3])));
                    break;
                case "use":
                    pluginManager.callEvent(new PlayerInteractEvent(player, player.getInventory().getItem(Integer.parseInt(args[2]))));
                    break;
                case "drop":
                    drop(player, Integer.parseInt(args[2]));
                    break;
                case "click":
                    click(player, Integer.parseInt(args[2]), args.length > 3 && args[3].equals("shift"));
                    break;
                case "close":
                    player.closeInventory();
                    break;
                case "die":
                    print("[" + player.getName() + "] dies");
                    pluginManager.callEvent(new PlayerDeathEvent(player));
                    arena.respawning.add(player);
                    break;
                case "respawn":
                    arena.respawning.remove(player);
                    pluginManager.callEvent(new PlayerReSpawnEvent(player));
                    break;
                case "spectate":
                    arena.spectators.add(player);
                    break;
                case "leave":
                    pluginManager.callEvent(new PlayerLeaveArenaEvent(player));
                    arena.remove(player);
                    break;
                case "tick":
                    for (int i = 0; i < Integer.parseInt(args[1]); i++) scheduler.tick();
                    break;
                case "inv":
                    print("[" + player.getName() + "] inventory " + player.getInventory());
                    break;
                case "chat":
                    dispatchCommand(player, line.substring(line.indexOf('/') + 1));
                    break;
                default:
                    dispatchCommand(console, line);
            }
        } catch (RuntimeException e) {
            print("Can't run '" + line + "': " + e);
        }
    }

    public CraftPlayer player(String name) {
        return players.computeIfAbsent(name, playerName -> new CraftPlayer(this, playerName));
    }

    private void drop(CraftPlayer player, int slot) {
        ItemStack item = player.getInventory().getItem(slot);
        if (item == null) return;
        PlayerDropItemEvent event = new PlayerDropItemEvent(player, new Item(item));
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            print("[" + player.getName() + "] can't drop " + item);
        } else {
            player.getInventory().setItem(slot, null);
            print("[" + player.getName() + "] drops " + item);
        }
    }

    /**
     * A slot below the open inventory's size is in it; later ones are the player's own inventory. An allowed
     * shift-click there moves the item into the open inventory's first empty slot.
     */
    private void click(CraftPlayer player, int slot, boolean shift) {
        InventoryView view = player.getOpenInventory();
        if (view == null) view = new InventoryView(player.getInventory(), player);
        Inventory top = view.getTopInventory();
        boolean inTop = slot < top.getSize();
        InventoryClickEvent event = new InventoryClickEvent(view, inTop ? top : player.getInventory(), inTop ? slot : slot - top.getSize(), shift);
        pluginManager.callEvent(event);
        if (!event.isCancelled() && shift && !inTop && top != player.getInventory()) {
            int empty = 0;
            while (empty < top.getSize() && top.getItem(empty) != null) empty++;
            if (empty < top.getSize()) {
                top.setItem(empty, event.getCurrentItem());
                player.getInventory().setItem(event.getSlot(), null);
            }
        }
        print("[" + player.getName() + "] click on slot " + slot + (event.isCancelled() ? " cancelled" : " allowed"));
    }

    public void print(String line) {
        out.println(line);
    }

    /** Prints the payload's strings; a channel not registered by the plug-in is refused. */
    public void pluginMessage(String target, Plugin source, String channel, byte[] message) {
        if (!messenger.isOutgoingChannelRegistered(source, channel)) {
            // Bukkit throws ChannelNotRegisteredException here rather than
            // IllegalArgumentException.
            throw new IllegalArgumentException("Channel not registered: " + channel);
        }
        List<String> strings = new ArrayList<>();
        DataInputStream input = new DataInputStream(new ByteArrayInputStream(message));
        try {
            while (input.available() > 0) strings.add(input.readUTF());
        } catch (IOException e) {
            strings.add("<" + e + ">");
        }
        print("[" + target + " plugin message " + channel + "] " + String.join(", ", strings));
    }

    public CommandMap getCommandMap() {
        return this;
    }

    public StandInBedWars getBedWars() {
        return bedWars;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public boolean register(String fallbackPrefix, Command command) {
        // Every key is overwritten and true is returned here; Bukkit's command map keeps an
        // earlier command under a taken label and then returns false.
        commands.put(command.getName().toLowerCase(), command);
        commands.put(fallbackPrefix + ":" + command.getName().toLowerCase(), command);
        for (String alias : command.getAliases()) commands.put(alias.toLowerCase(), command);
        return true;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] args = commandLine.trim().split("\\s+");
        Command command = commands.get(args[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        Command command = commands.get(name.toLowerCase());
        return command instanceof PluginCommand ? (PluginCommand) command : null;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is ignored, so the inventory has no holder, unlike Bukkit, which keeps the one
        // given.
        return new CraftInventory(size, title);
    }

    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        // The message is printed once, as sent by the server; Bukkit sends it to each online
        // player.
        pluginMessage("server", source, channel, message);
    }

    @Override
    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public CommandSender getConsoleSender() {
        return console;
    }

    @Override
    public void shutdown() {
        // Only the console loop stops here; Bukkit's shutdown stops the whole server and disables
        // its plug-ins.
        running = false;
    }

    @Override
    public Messenger getMessenger() {
        return messenger;
    }

    @Override
    public ItemFactory getItemFactory() {
        return itemFactory;
    }

    @Override
    public World getWorld(String name) {
        // Names match case-sensitively here; Bukkit looks worlds up by lower-cased name.
        for (World world : worlds) if (world.getName().equals(name)) return world;
        return null;
    }
}
