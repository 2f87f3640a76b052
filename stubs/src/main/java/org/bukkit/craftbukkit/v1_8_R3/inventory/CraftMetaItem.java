// Stand-in for the CraftBukkit 1.8.8 server (org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem), which no registry serves: an item's
// meta as its serialized map (display-name, lore, and the "internal" NBT text kept as it came).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta {

    private final Map<String, Object> values;

    public CraftMetaItem(Map<String, Object> values) {
        this.values = new LinkedHashMap<>(values);
    }

    @Override
    public String getDisplayName() {
        return (String) values.get("display-name");
    }

    @Override
    public void setDisplayName(String name) {
        values.put("display-name", name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<String> getLore() {
        List<String> lore = (List<String>) values.get("lore");
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        values.put("lore", lore == null ? null : new ArrayList<>(lore));
    }

    @Override
    public Map<String, Object> serialize() {
        // Returns the stored entries as given, null values included, while CraftBukkit's serialize
        // builds the map from the meta's fields and adds a meta-type entry.
        return new LinkedHashMap<>(values);
    }

    @Override
    public ItemMeta clone() {
        return new CraftMetaItem(values);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CraftMetaItem && values.equals(((CraftMetaItem) obj).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
