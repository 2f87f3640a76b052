// Stand-in for the Bukkit 1.8.8 API (org.bukkit.command.CommandExecutor), which no registry serves.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
