/*
 * Keeps string key-value pairs for an item in a compound named metadata under the item's NBT root.
 * The constructor reads the existing string entries once into a map. setValue and getValue work on
 * that map only, and save writes the map back into the tag tree and hands the root to the
 * ItemMetaNBT. Non-string entries in the compound are left as they are.
 */
package pl.mellarel.bedwarsaddoncompass.item;

import java.util.HashMap;
import java.util.Map;

import pl.mellarel.bedwarsaddoncompass.nbttype.NBT;
import pl.mellarel.bedwarsaddoncompass.nbttype.NBTString;
import pl.mellarel.bedwarsaddoncompass.nbttype.element.NBTCompound;

public class ItemMetadata {

    private ItemMetaNBT itemMetaNBT;

    private Map<String, String> metadata = new HashMap<>();

    public ItemMetadata(ItemMetaNBT itemMetaNBT) {
        this.itemMetaNBT = itemMetaNBT;
        load();
    }

    private void load() {
        if (containsMetadata()) {
            NBTCompound root = itemMetaNBT.getRoot();
            if (root != null) {
                NBT compound = root.getNBT("metadata");
                // Only a compound under metadata is read, and only its string children; other tag
                // types there are skipped.
                if (compound instanceof NBTCompound) {
                    NBTCompound metadata = (NBTCompound) compound;
                    for (NBT nbt : metadata.getNbts()) if (nbt instanceof NBTString) this.metadata.put(nbt.getKey(), ((NBTString) nbt).getValue());
                }
            }
        }
    }

    public void save() {
        NBTCompound root = itemMetaNBT.getRoot();
        // With no tag data yet, an unnamed root compound is started.
        if (root == null) root = new NBTCompound("");

        NBTCompound metadata = null;
        if (containsMetadata()) {
            NBT nbt = root.getNBT("metadata");
            if (nbt instanceof NBTCompound) metadata = (NBTCompound) nbt;
        } else {
            // Created and attached only when the root has no metadata key; if that key holds
            // something other than a compound, metadata stays null and nothing is written.
            metadata = new NBTCompound("metadata");
            root.setNBT(metadata);
        }
        // String entries no longer in the map are removed first; then each map entry is written,
        // overwriting one with the same key.
        if (metadata != null) for (NBT nbt : metadata.getNbts()) if (nbt instanceof NBTString && !this.metadata.containsKey(nbt.getKey())) metadata.remove(nbt.getKey());
        if (metadata != null) for (Map.Entry<String, String> entry : this.metadata.entrySet()) metadata.setNBT(new NBTString(entry.getKey(), entry.getValue()));

        // The root is set back even if it was already there, since a newly made root would
        // otherwise be lost; the item itself changes only after createItemMeta.
        itemMetaNBT.setNBT(root);
    }

    private boolean containsMetadata() {
        NBTCompound root = itemMetaNBT.getRoot();
        return root != null && root.contains("metadata");
    }

    public Map<String, String> getMetadata() {
        // A copy, so edits to the returned map are not saved.
        return new HashMap<>(metadata);
    }

    public String getValue(String key) {
        return this.metadata.get(key);
    }

    public void setValue(String key, String value) {
        // A null value deletes the key, and the next save removes it from the compound.
        if (value != null) this.metadata.put(key, value);
        else this.metadata.remove(key);
    }

    public boolean contains(String key) {
        return this.metadata.containsKey(key);
    }

    @Override
    public String toString() {
        return this.metadata.toString();
    }

}
