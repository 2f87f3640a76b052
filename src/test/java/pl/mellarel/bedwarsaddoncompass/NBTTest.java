/*
 * Round trips for the NBT tags and for item metadata. The first test writes a compound with one
 * tag of each type through gzip and reads it back with NBT.read; the others store string metadata
 * with NBTItemStack or ItemStackNBT, save it and read it through a new view of the same item.
 */
package pl.mellarel.bedwarsaddoncompass;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import pl.mellarel.bedwarsaddoncompass.item.ItemStackNBT;
import pl.mellarel.bedwarsaddoncompass.item.NBTItemStack;
import pl.mellarel.bedwarsaddoncompass.nbttype.NBT;
import pl.mellarel.bedwarsaddoncompass.nbttype.NBTByte;
import pl.mellarel.bedwarsaddoncompass.nbttype.NBTByteArray;
import pl.mellarel.bedwarsaddoncompass.nbttype.NBTDouble;
import pl.mellarel.bedwarsaddoncompass.nbttype.NBTFloat;
import pl.mellarel.bedwarsaddoncompass.nbttype.NBTInt;
import pl.mellarel.bedwarsaddoncompass.nbttype.NBTIntArray;
import pl.mellarel.bedwarsaddoncompass.nbttype.NBTLong;
import pl.mellarel.bedwarsaddoncompass.nbttype.NBTLongArray;
import pl.mellarel.bedwarsaddoncompass.nbttype.NBTShort;
import pl.mellarel.bedwarsaddoncompass.nbttype.NBTString;
import pl.mellarel.bedwarsaddoncompass.nbttype.element.NBTCompound;
import pl.mellarel.bedwarsaddoncompass.nbttype.element.NBTList;

public class NBTTest extends ServerTest {

    @Test
    public void everyTypeComesBackThroughWriteAndRead() throws Exception {
        // Thirteen children, one per type; the values need their width (300 is beyond a byte,
        // 70000 beyond a short, 1 << 40 beyond an int) and the string holds non-ASCII letters.
        NBTCompound root = new NBTCompound("root", new NBTByte("byte", (byte) -3), new NBTShort("short", (short) 300),
                new NBTInt("int", 70000), new NBTLong("long", 1L << 40), new NBTFloat("float", 1.5f),
                new NBTDouble("double", -2.25), new NBTByteArray("bytes", new byte[]{1, 2}), new NBTString("string", "zażółć"),
                new NBTIntArray("ints", new int[]{4, 5}), new NBTLongArray("longs", new long[]{6, 7}),
                new NBTList("list", new NBTInt("", 8), new NBTInt("", 9)), new NBTList("empty"),
                new NBTCompound("inner", new NBTString("key", "value")));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        root.write(new GZIPOutputStream(bytes));

        // NBT.read gives back the root compound with its key.
        NBTCompound read = (NBTCompound) NBT.read(new GZIPInputStream(new ByteArrayInputStream(bytes.toByteArray())));

        assertEquals("root", read.getKey());
        assertEquals(13, read.getNbts().size());
        // Each original child is looked up by key in what was read and must match in type and in
        // toString.
        for (NBT nbt : root.getNbts()) {
            assertEquals(nbt.getType(), read.getNBT(nbt.getKey()).getType());
            assertEquals(nbt.toString(), read.getNBT(nbt.getKey()).toString());
        }
    }

    @Test
    public void itemMetadataSurvivesSaveAndAFreshViewOfTheItem() throws Exception {
        ItemStack item = new ItemStack(Material.WOOL);
        // save() writes to the ItemStack itself, so a new NBTItemStack on it sees the values.
        new NBTItemStack(item).setMetadataValue("BACArena", "a1").setMetadataValue("BACTeam", "blue").save();
        NBTItemStack fresh = new NBTItemStack(item);
        assertEquals("blue", fresh.getMetadataValue("BACTeam"));

        // Setting null removes BACArena, so after saving only BACTeam and kit remain.
        fresh.setMetadataValue("kit", "archer").setMetadataValue("BACArena", null).save();

        Map<String, String> expected = new HashMap<>();
        expected.put("BACTeam", "blue");
        expected.put("kit", "archer");
        assertEquals(expected, new NBTItemStack(item).getItemMetadata().getMetadata());
    }

    @Test
    public void metadataSetOnItemStackNBTIsThereAfterSave() throws Exception {
        // ItemStackNBT is used as an ItemStack, and its saved metadata reads back through both
        // kinds of view.
        ItemStackNBT item = new ItemStackNBT(Material.COMPASS);
        item.setMetadataValue("owner", "alice").save();
        assertEquals("alice", new NBTItemStack(item).getMetadataValue("owner"));
        assertEquals("alice", new ItemStackNBT(item).getMetadataValue("owner"));
    }
}
