// Stand-in for the BedWars1058 API (com.andrei1058.bedwars.api.events.player.PlayerLeaveArenaEvent), which no registry serves.
package com.andrei1058.bedwars.api.events.player;

import org.bukkit.entity.Player;

public class PlayerLeaveArenaEvent {

    private final Player player;

    public PlayerLeaveArenaEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
