// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.player.PlayerDropItemEvent), which no registry serves.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * Bukkit's class extends PlayerEvent; Cancellable there is an interface.
 */
public class PlayerDropItemEvent extends Cancellable {

    private final Player player;
    private final Item drop;

    public PlayerDropItemEvent(Player player, Item drop) {
        this.player = player;
        this.drop = drop;
    }

    public Player getPlayer() {
        return player;
    }

    public Item getItemDrop() {
        return drop;
    }
}
