// Stand-in for the BedWars1058 API (com.andrei1058.bedwars.api.BedWars), which no registry serves: the calls the plug-in makes.
package com.andrei1058.bedwars.api;

import com.andrei1058.bedwars.api.arena.IArena;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public interface BedWars {

    ArenaUtil getArenaUtil();

    ShopUtil getShopUtil();

    interface ArenaUtil {

        boolean isPlaying(Player player);

        IArena getArenaByName(String name);

        IArena getArenaByPlayer(Player player);
    }

    interface ShopUtil {

        /** How much of the currency the player holds. */
        int calculateMoney(Player player, Material currency);

        void takeMoney(Player player, Material currency, int amount);
    }
}
