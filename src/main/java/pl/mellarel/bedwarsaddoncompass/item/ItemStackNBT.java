/*
 * An ItemStack that carries an NBTItemStack helper and forwards tag and metadata calls to it. Each
 * constructor runs the superclass constructor and then init, which gives the stack an item meta
 * before the helper takes its snapshot. Exceptions from init are printed and swallowed, so the
 * helper field can stay null. The helper reads the meta once, so edits made through these methods
 * reach the stack only on save. Meta changes applied to the stack directly afterwards are not seen
 * by the helper.
 */
package pl.mellarel.bedwarsaddoncompass.item;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import pl.mellarel.bedwarsaddoncompass.nbttype.NBT;

public class ItemStackNBT extends ItemStack {

    /**
     * Guards init so its work runs at most once per instance.
     */
    private boolean init;
    private NBTItemStack nbtItemStack;

    public ItemStackNBT(int type) {
        super(type);
        try {
            this.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ItemStackNBT(Material type) {
        super(type);
        try {
            this.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ItemStackNBT(int type, int amount) {
        super(type, amount);
        try {
            this.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ItemStackNBT(Material type, int amount) {
        super(type, amount);
        try {
            this.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ItemStackNBT(int type, int amount, short damage) {
        super(type, amount, damage);
        try {
            this.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ItemStackNBT(Material type, int amount, short damage) {
        super(type, amount, damage);
        try {
            this.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ItemStackNBT(int type, int amount, short damage, Byte data) {
        super(type, amount, damage, data);
        try {
            this.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ItemStackNBT(Material type, int amount, short damage, Byte data) {
        super(type, amount, damage, data);
        try {
            this.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The helper is built from this copy's own meta, so tag data carried over from the source
     * stack is readable at once.
     */
    public ItemStackNBT(ItemStack stack) throws IllegalArgumentException {
        super(stack);
        try {
            this.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() throws Exception {
        if (!init) {
            // Set before the work, so a failure below is not retried by a later call.
            init = true;
            // If the factory also returns null, the helper is built without a meta, and its
            // metadata calls do nothing.
            if (getItemMeta() == null) setItemMeta(Bukkit.getItemFactory().getItemMeta(getType()));
            this.nbtItemStack = new NBTItemStack(this);
        }
    }

    public boolean hasItemMetaNBT() {
        // This and the other forwards throw NullPointerException when init failed and the helper
        // was never created.
        return nbtItemStack.hasItemMetaNBT();
    }

    public ItemMetaNBT getItemMetaNBT() {
        return nbtItemStack.getItemMetaNBT();
    }

    public boolean hasNBT() {
        return nbtItemStack.hasNBT();
    }

    public NBT getNBT() {
        return nbtItemStack.getNBT();
    }

    public void setNBT(NBT nbt) {
        nbtItemStack.setNBT(nbt);
    }

    public boolean hasMetadata() {
        return nbtItemStack.hasMetadata();
    }

    public ItemMetadata getItemMetadata() {
        return nbtItemStack.getItemMetadata();
    }

    public boolean containsMetadataValue(String key) {
        return nbtItemStack.containsMetadataValue(key);
    }

    public String getMetadataValue(String key) {
        return nbtItemStack.getMetadataValue(key);
    }

    /**
     * The value is only staged in the helper's map; it reaches the stack when save runs.
     */
    public ItemStackNBT setMetadataValue(String key, String value) {
        nbtItemStack.setMetadataValue(key, value);
        return this;
    }

    /**
     * Writes the metadata into the tags and replaces this stack's meta with one rebuilt from them.
     */
    public void save() throws Exception {
        nbtItemStack.save();
    }

}
