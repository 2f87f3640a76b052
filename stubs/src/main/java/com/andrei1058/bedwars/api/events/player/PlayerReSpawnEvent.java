// Stand-in for the BedWars1058 API (com.andrei1058.bedwars.api.events.player.PlayerReSpawnEvent), which no registry serves.
package com.andrei1058.bedwars.api.events.player;

import org.bukkit.entity.Player;

public class PlayerReSpawnEvent {

    private final Player player;

    public PlayerReSpawnEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
