// Stand-in for the Bukkit 1.8.8 API (org.bukkit.inventory.InventoryView), which no registry serves.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * Has no bottom inventory, unlike Bukkit's abstract InventoryView.
 */
public class InventoryView {

    private final Inventory topInventory;
    private final HumanEntity player;

    public InventoryView(Inventory topInventory, HumanEntity player) {
        this.topInventory = topInventory;
        this.player = player;
    }

    public Inventory getTopInventory() {
        return topInventory;
    }

    public HumanEntity getPlayer() {
        return player;
    }
}
