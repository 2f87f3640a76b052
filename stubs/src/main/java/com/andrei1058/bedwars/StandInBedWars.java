// Stand-in for the BedWars1058 game, which no registry serves: arenas with teams and a game state, who is
// respawning or spectating, and a shop whose currency is the items of a material in the player's inventory. The
// stand-in server registers it as the BedWars service and drives it from its console.
package com.andrei1058.bedwars;

import com.andrei1058.bedwars.api.BedWars;
import com.andrei1058.bedwars.api.arena.GameState;
import com.andrei1058.bedwars.api.arena.IArena;
import com.andrei1058.bedwars.api.arena.team.ITeam;
import com.andrei1058.bedwars.api.arena.team.TeamColor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StandInBedWars implements BedWars, BedWars.ArenaUtil, BedWars.ShopUtil {

    private final Map<String, Arena> arenas = new LinkedHashMap<>();

    /** The arena of that name, made on first use. */
    public Arena arena(String name) {
        return arenas.computeIfAbsent(name, Arena::new);
    }

    @Override
    public ArenaUtil getArenaUtil() {
        return this;
    }

    @Override
    public ShopUtil getShopUtil() {
        return this;
    }

    /** In an arena whose game runs, and not as a spectator. */
    @Override
    public boolean isPlaying(Player player) {
        Arena arena = getArenaByPlayer(player);
        return arena != null && arena.state == GameState.playing && !arena.isSpectator(player);
    }

    @Override
    public IArena getArenaByName(String name) {
        return arenas.get(name);
    }

    @Override
    public Arena getArenaByPlayer(Player player) {
        for (Arena arena : arenas.values()) {
            if (arena.players.contains(player)) return arena;
        }
        return null;
    }

    @Override
    public int calculateMoney(Player player, Material currency) {
        int money = 0;
        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null && item.getType() == currency) money += item.getAmount();
        }
        return money;
    }

    @Override
    public void takeMoney(Player player, Material currency, int amount) {
        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < inventory.getSize() && amount > 0; slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null || item.getType() != currency) continue;
            int taken = Math.min(amount, item.getAmount());
            amount -= taken;
            if (taken == item.getAmount()) inventory.setItem(slot, null);
            else item.setAmount(item.getAmount() - taken);
        }
    }

    public static class Arena implements IArena {

        private final String name;
        private final List<Player> players = new ArrayList<>();
        private final List<ITeam> teams = new ArrayList<>();
        public final Set<Player> respawning = new HashSet<>(), spectators = new HashSet<>();
        public GameState state = GameState.waiting;

        Arena(String name) {
            this.name = name;
        }

        /** Puts the player in the team of that name, made on first use with the colour of its name or the next one. */
        public void join(Player player, String teamName) {
            remove(player);
            Team team = (Team) getTeam(teamName);
            if (team == null) {
                TeamColor color = TeamColor.values()[teams.size() % TeamColor.values().length];
                for (TeamColor value : TeamColor.values()) if (value.name().equalsIgnoreCase(teamName)) color = value;
                teams.add(team = new Team(teamName, color, this));
            }
            players.add(player);
            team.members.add(player);
        }

        public void remove(Player player) {
            players.remove(player);
            for (ITeam team : teams) team.getMembers().remove(player);
            respawning.remove(player);
            spectators.remove(player);
        }

        @Override
        public String getArenaName() {
            return name;
        }

        @Override
        public ITeam getTeam(Player player) {
            for (ITeam team : teams) if (team.getMembers().contains(player)) return team;
            return null;
        }

        @Override
        public ITeam getTeam(String name) {
            for (ITeam team : teams) if (team.getName().equals(name)) return team;
            return null;
        }

        @Override
        public List<ITeam> getTeams() {
            return teams;
        }

        @Override
        public List<Player> getPlayers() {
            return players;
        }

        @Override
        public boolean isReSpawning(Player player) {
            return respawning.contains(player);
        }

        @Override
        public boolean isSpectator(Player player) {
            return spectators.contains(player);
        }
    }

    public static class Team implements ITeam {

        private final String name;
        private final TeamColor color;
        private final IArena arena;
        private final List<Player> members = new ArrayList<>();

        Team(String name, TeamColor color, IArena arena) {
            this.name = name;
            this.color = color;
            this.arena = arena;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public List<Player> getMembers() {
            return members;
        }

        @Override
        public IArena getArena() {
            return arena;
        }

        @Override
        public TeamColor getColor() {
            return color;
        }
    }
}
