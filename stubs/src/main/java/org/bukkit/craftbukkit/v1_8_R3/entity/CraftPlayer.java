// Stand-in for the CraftBukkit 1.8.8 server (org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer), which no registry serves: a player
// played from the stand-in server's console; what the player would see is printed there.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

public class CraftPlayer implements org.bukkit.entity.Player {

    private final CraftServer server;
    private final String name;
    private final EntityPlayer handle;
    private final CraftInventory inventory;
    private Location location;
    private InventoryView openInventory;
    private boolean op;

    public CraftPlayer(CraftServer server, String name) {
        this.server = server;
        this.name = name;
        this.handle = new EntityPlayer(name, server::print);
        this.inventory = new CraftInventory(36, name);
        this.location = new Location(server.getWorld("world"), 0, 64, 0, 0, 0);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView getOpenInventory() {
        // This is null when nothing is open; Bukkit never returns null but gives the player's own
        // inventory view.
        return openInventory;
    }

    /** Closes the inventory open before, firing its InventoryCloseEvent, as Bukkit does. */
    @Override
    public InventoryView openInventory(Inventory inventory) {
        // No InventoryOpenEvent is fired, so, unlike Bukkit, no listener can cancel the opening.
        closeInventory();
        openInventory = new InventoryView(inventory, this);
        server.print("[" + name + "] opens " + inventory);
        return openInventory;
    }

    @Override
    public void closeInventory() {
        InventoryView view = openInventory;
        if (view == null) return;
        openInventory = null;
        server.print("[" + name + "] closes '" + view.getTopInventory().getTitle() + "'");
        server.getPluginManager().callEvent(new InventoryCloseEvent(view));
    }

    @Override
    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public void setOp(boolean value) {
        op = value;
    }

    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        server.pluginMessage(name, source, channel, message);
    }
}
