// Stand-in for the Bukkit 1.8.8 API (org.bukkit.command.PluginCommand), which no registry serves.
package org.bukkit.command;

import java.util.ArrayList;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name, "", "", new ArrayList<>());
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // Unset executor gives false; Bukkit's defaults to its plugin.
        return executor != null && executor.onCommand(sender, this, commandLabel, args);
    }
}
