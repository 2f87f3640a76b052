// Stand-in for the BedWars1058 API (com.andrei1058.bedwars.api.arena.team.ITeam), which no registry serves.
package com.andrei1058.bedwars.api.arena.team;

import com.andrei1058.bedwars.api.arena.IArena;

import java.util.List;

import org.bukkit.entity.Player;

public interface ITeam {

    String getName();

    List<Player> getMembers();

    IArena getArena();

    TeamColor getColor();
}
