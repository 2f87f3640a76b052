// Stand-in for the BedWars1058 API (com.andrei1058.bedwars.api.arena.IArena), which no registry serves.
package com.andrei1058.bedwars.api.arena;

import com.andrei1058.bedwars.api.arena.team.ITeam;

import java.util.List;

import org.bukkit.entity.Player;

public interface IArena {

    String getArenaName();

    ITeam getTeam(Player player);

    ITeam getTeam(String name);

    List<ITeam> getTeams();

    List<Player> getPlayers();

    boolean isReSpawning(Player player);

    boolean isSpectator(Player player);
}
