// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.Player), which no registry serves.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public interface Player extends HumanEntity, CommandSender {

    Location getLocation();

    boolean isOp();

    void setOp(boolean value);

    void sendPluginMessage(Plugin source, String channel, byte[] message);
}
