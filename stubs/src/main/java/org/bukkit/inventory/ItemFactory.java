// Stand-in for the Bukkit 1.8.8 API (org.bukkit.inventory.ItemFactory), which no registry serves.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public interface ItemFactory {

    ItemMeta getItemMeta(Material material);
}
