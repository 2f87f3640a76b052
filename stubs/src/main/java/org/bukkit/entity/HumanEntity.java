// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.HumanEntity), which no registry serves.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity {

    String getName();

    PlayerInventory getInventory();

    /** The open inventory view, or null when only the player's own inventory is shown. */
    InventoryView getOpenInventory();

    InventoryView openInventory(Inventory inventory);

    void closeInventory();
}
