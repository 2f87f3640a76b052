/*
 * Applies PlaceholderAPI placeholders to text only when init found that plugin enabled. Before
 * init runs, or when the player is null, text comes back unchanged, and null text returns null.
 */
package pl.mellarel.bedwarsaddoncompass.utils;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PapiManager {

    private static boolean papiEnable;

    public static void init() {
        papiEnable = Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI");
    }

    public static String setPlaceholders(Player player, String text) {
        if (text == null) return null;
        if (papiEnable) {
            if (player != null) {
                text = PlaceholderAPI.setPlaceholders(player, text);
            }
        }
        return text;
    }

    public static boolean isPapiEnable() {
        return papiEnable;
    }

}
