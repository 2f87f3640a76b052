// Stand-in for the Bukkit 1.8.8 API (org.bukkit.inventory.Inventory), which no registry serves.
package org.bukkit.inventory;

public interface Inventory {

    int getSize();

    String getTitle();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);
}
