// Stand-in for the Bukkit 1.8.8 API (org.bukkit.command.CommandSender), which no registry serves.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
