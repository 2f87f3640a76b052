/*
 * Holds an item meta as its serialized map and rebuilds a meta of the same runtime class from it.
 * The item's tag data sits in the map under internal as Base64 text of GZIP-compressed NBT. getNBT
 * decodes and caches it on first use, and createItemMeta encodes the current NBT back into the map
 * before calling the meta class's Map constructor by reflection. Changes made through setNBT or to
 * the tag tree reach an item only when createItemMeta is called.
 */
package pl.mellarel.bedwarsaddoncompass.item;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import pl.mellarel.bedwarsaddoncompass.nbttype.NBT;
import pl.mellarel.bedwarsaddoncompass.nbttype.element.NBTCompound;

public class ItemMetaNBT {

    /**
     * The concrete meta class, whose Map constructor rebuilds the meta in toItemMeta.
     */
    private Class<?> craftMetaItemClass;

    private final Map<String, Object> values;
    private NBT nbt;

    public ItemMetaNBT(ItemStack itemStack) throws Exception {
        this(itemStack.getItemMeta());
    }

    public ItemMetaNBT(ItemMeta itemMeta) throws Exception {
        this.craftMetaItemClass = itemMeta.getClass();
        // serialize's result is copied into a HashMap, so putting internal later writes into a map
        // this object owns.
        this.values = new HashMap<>(Objects.requireNonNull(itemMeta.serialize()));
    }

    public ItemMeta createItemMeta() throws Exception {
        if (nbt != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            nbt.write(new GZIPOutputStream(byteArrayOutputStream));
            // Stored in the same Base64 text form that getNBT decodes, replacing any earlier
            // internal value.
            values.put("internal", new String(Base64.getEncoder().encode(byteArrayOutputStream.toByteArray())));
        }

        return toItemMeta(values);
    }

    private ItemMeta toItemMeta(Map<String, Object> map) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        Constructor<?> constructor = craftMetaItemClass.getDeclaredConstructor(Map.class);
        boolean accessible = constructor.isAccessible();
        constructor.setAccessible(true);
        Object obj = constructor.newInstance(map);
        constructor.setAccessible(accessible);

        // Gives null if the constructor built something that is not an ItemMeta.
        if (obj instanceof ItemMeta) return (ItemMeta) obj;
        return null;
    }

    public boolean hasNBT() {
        return getNBT() != null;
    }

    public NBT getNBT() {
        // Decoding is tried only while nbt is null; a failed decode is printed and leaves nbt
        // null, so the next call tries again.
        if (nbt == null)
            if (values.containsKey("internal"))
                try {
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(Base64.getDecoder().decode((String) values.get("internal")));
                    nbt = NBT.read(new GZIPInputStream(inputStream));
                } catch (Exception e) {
                    e.printStackTrace();
                }

        return nbt;
    }

    /**
     * Only replaces the cached tree; the values map is untouched until createItemMeta runs.
     */
    public ItemMetaNBT setNBT(NBT nbt) {
        this.nbt = nbt;
        return this;
    }

    public NBTCompound getRoot() {
        if (hasNBT()) {
            NBT nbt = getNBT();
            // A root that is not a compound gives null, the same as no tag data at all.
            if (nbt instanceof NBTCompound) return (NBTCompound) nbt;
        }
        return null;
    }

    /**
     * Returns the live map, so edits to it go into the next createItemMeta.
     */
    public Map<String, Object> getValues() {
        return values;
    }

}
