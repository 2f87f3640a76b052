// Stand-in for the Bukkit 1.8.8 API (org.bukkit.inventory.meta.ItemMeta), which no registry serves.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Map;

public interface ItemMeta extends Cloneable {

    String getDisplayName();

    void setDisplayName(String name);

    List<String> getLore();

    void setLore(List<String> lore);

    Map<String, Object> serialize();

    ItemMeta clone();
}
