// Stand-in for the BedWars1058 API (com.andrei1058.bedwars.api.events.gameplay.GameStateChangeEvent), which no registry serves.
package com.andrei1058.bedwars.api.events.gameplay;

import com.andrei1058.bedwars.api.arena.GameState;
import com.andrei1058.bedwars.api.arena.IArena;

/**
 * Unlike the BedWars1058 event, which extends Bukkit's Event, this class extends nothing and has
 * no handler list.
 */
public class GameStateChangeEvent {

    private final IArena arena;
    private final GameState newState;

    public GameStateChangeEvent(IArena arena, GameState newState) {
        this.arena = arena;
        this.newState = newState;
    }

    public IArena getArena() {
        return arena;
    }

    public GameState getNewState() {
        return newState;
    }
}
