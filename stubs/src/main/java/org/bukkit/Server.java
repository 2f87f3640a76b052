// Stand-in for the Bukkit 1.8.8 API (org.bukkit.Server), which no registry serves.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only a few of the methods of Bukkit's Server interface, which has many more.
 */
public interface Server {

    ServicesManager getServicesManager();

    PluginManager getPluginManager();

    Logger getLogger();

    CommandSender getConsoleSender();

    void shutdown();

    Messenger getMessenger();

    BukkitScheduler getScheduler();

    boolean dispatchCommand(CommandSender sender, String commandLine);

    PluginCommand getPluginCommand(String name);

    Inventory createInventory(InventoryHolder owner, int size, String title);

    ItemFactory getItemFactory();

    World getWorld(String name);

    void sendPluginMessage(Plugin source, String channel, byte[] message);
}
