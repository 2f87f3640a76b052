// Stand-in for the BedWars1058 API (com.andrei1058.bedwars.api.arena.GameState), which no registry serves.
package com.andrei1058.bedwars.api.arena;

public enum GameState {
    waiting, playing
}
