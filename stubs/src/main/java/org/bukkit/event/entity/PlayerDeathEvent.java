// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.entity.PlayerDeathEvent), which no registry serves.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent {

    private final Player player;

    public PlayerDeathEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }
}
