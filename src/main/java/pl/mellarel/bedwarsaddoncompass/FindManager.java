/*
 * Static registry of active searches, keyed by the finder, so each player tracks at most one
 * target and a new entry replaces the old one. Lombok's @Data gives FindEntry getters, equals and
 * a constructor for its final fields.
 */
package pl.mellarel.bedwarsaddoncompass;

import com.andrei1058.bedwars.api.arena.IArena;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

import org.bukkit.entity.Player;

public class FindManager {

    private static Map<Player, FindEntry> findEntryMap = new HashMap<>();

    public static void addEntry(FindEntry findEntry){
        findEntryMap.put(findEntry.getFinder(), findEntry);
    }

    public static void removeEntry(Player finder){
        findEntryMap.remove(finder);
    }

    public static FindEntry getEntry(Player finder){
        return findEntryMap.get(finder);
    }

    public static List<FindEntry> getEntryList(){
        // Returns a copy, so callers can iterate while entries change.
        return new ArrayList<>(findEntryMap.values());
    }

    @Data
    public static class FindEntry{
        private final IArena arena;
        private final Player finder, player;
    }

}
