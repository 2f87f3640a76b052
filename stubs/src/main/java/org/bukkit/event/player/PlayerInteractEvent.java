// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.player.PlayerInteractEvent), which no registry serves.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Not cancellable here, unlike Bukkit's, which implements Cancellable.
 */
public class PlayerInteractEvent {

    private final Player player;
    private final ItemStack item;

    public PlayerInteractEvent(Player player, ItemStack item) {
        this.player = player;
        this.item = item;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getItem() {
        return item;
    }
}
