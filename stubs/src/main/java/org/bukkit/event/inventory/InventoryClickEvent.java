// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.inventory.InventoryClickEvent), which no registry serves.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Cancellable {

    private final InventoryView view;
    private final Inventory clickedInventory;
    private final int slot;
    private final boolean shiftClick;

    public InventoryClickEvent(InventoryView view, Inventory clickedInventory, int slot, boolean shiftClick) {
        this.view = view;
        this.clickedInventory = clickedInventory;
        this.slot = slot;
        this.shiftClick = shiftClick;
    }

    public InventoryView getView() {
        return view;
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    /**
     * A click outside the window (a null clicked inventory) throws here, while Bukkit returns the
     * event's stored current item.
     */
    public ItemStack getCurrentItem() {
        return clickedInventory.getItem(slot);
    }

    public int getSlot() {
        return slot;
    }

    public boolean isShiftClick() {
        return shiftClick;
    }
}
