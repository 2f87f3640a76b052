// Stand-in for the CraftBukkit 1.8.8 server (org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory), which no registry serves: a chest
// inventory or a player's own; each slot holds a copy of the item set there.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventory implements PlayerInventory {

    private final String title;
    private final ItemStack[] items;

    public CraftInventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null ? null : new ItemStack(item);
    }

    /** The title, then a line for each filled slot. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("'" + title + "'");
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) text.append("\n  slot ").append(slot).append(": ").append(items[slot]);
        }
        return text.toString();
    }
}
