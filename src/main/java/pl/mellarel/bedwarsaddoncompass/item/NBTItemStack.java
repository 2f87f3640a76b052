/*
 * Links an ItemStack to an ItemMetaNBT and an ItemMetadata built from a snapshot of its meta at
 * construction. Reads and writes go to those objects, and save pushes the metadata map into the
 * tag tree, then sets a rebuilt meta on the stack. With no meta, the accessors return false or
 * null and the setters and save do nothing.
 */
package pl.mellarel.bedwarsaddoncompass.item;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import pl.mellarel.bedwarsaddoncompass.nbttype.NBT;

public class NBTItemStack {

    /**
     * The stack that save writes the rebuilt meta into.
     */
    private final ItemStack itemStack;
    private ItemMetadata itemMetadata;
    private ItemMetaNBT itemMetaNBT;

    public NBTItemStack(ItemStack itemStack) throws Exception {
        this.itemStack = itemStack;
        ItemMeta itemMeta = itemStack.getItemMeta();
        // Without a meta, both helpers stay null.
        if (itemMeta != null) {
            this.itemMetaNBT = new ItemMetaNBT(itemMeta);
            this.itemMetadata = new ItemMetadata(itemMetaNBT);
        }
    }

    public boolean hasItemMetaNBT() {
        return this.itemMetaNBT != null;
    }

    public ItemMetaNBT getItemMetaNBT() {
        return this.itemMetaNBT;
    }

    public boolean hasNBT() {
        return hasItemMetaNBT() && itemMetaNBT.hasNBT();
    }

    public NBT getNBT() {
        if (hasNBT()) return itemMetaNBT.getNBT();
        return null;
    }

    public NBTItemStack setNBT(NBT nbt) {
        // Ignored when there is no meta.
        if (hasItemMetaNBT()) itemMetaNBT.setNBT(nbt);
        return this;
    }

    public boolean hasMetadata() {
        return this.itemMetadata != null;
    }

    public ItemMetadata getItemMetadata() {
        return this.itemMetadata;
    }

    public boolean containsMetadataValue(String key) {
        if (hasMetadata()) return itemMetadata.contains(key);
        return false;
    }

    public String getMetadataValue(String key) {
        if (hasMetadata()) return itemMetadata.getValue(key);
        return null;
    }

    public NBTItemStack setMetadataValue(String key, String value) {
        if (hasMetadata()) this.itemMetadata.setValue(key, value);
        return this;
    }

    public void save() throws Exception {
        // Metadata must go into the tag tree before createItemMeta encodes it under internal; in
        // the other order the rebuilt meta would carry the old tags.
        if (hasMetadata()) this.itemMetadata.save();
        if (hasItemMetaNBT()) itemStack.setItemMeta(itemMetaNBT.createItemMeta());
    }

}
