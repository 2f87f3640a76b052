/*
 * Compound tag that keeps named child tags in a HashMap keyed by each child's key. Its payload is
 * every child written as a full tag (id, key, payload), followed by one TAG_END byte. Reading
 * calls NBT.read repeatedly until that end byte yields null.
 */
package pl.mellarel.bedwarsaddoncompass.nbttype.element;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.mellarel.bedwarsaddoncompass.nbttype.NBT;

public class NBTCompound extends NBT {

    private Map<String, NBT> nbts = new HashMap<>();

    public NBTCompound(String key, NBT ... nbts) {
        this(key, Arrays.asList(nbts));
    }

    public NBTCompound(String key, List<NBT> nbts) {
        super(key);

        this.nbts = new HashMap<>();

        // Children that share a key collapse into one entry: the last of them in the list wins.
        for(NBT nbt : nbts){
            this.nbts.put(nbt.getKey(), nbt);
        }
    }

    public NBTCompound(String key){
        super(key);
    }

    @Override
    protected void writeNBT(DataOutput dataOutput) throws Exception {
        // HashMap iteration order sets the order in which children are written, so that order is
        // not the order of insertion.
        for(NBT nbt : nbts.values()){
            nbt.write(dataOutput);
        }

        dataOutput.writeByte(NBTType.TAG_END.getId());
    }

    @Override
    protected void readNBT(DataInput dataInput) throws Exception {
        this.nbts = new HashMap<>();

        NBT readNbt;
        // The loop also stops early at any id byte NBTType does not know, and the bytes after it
        // are left unread.
        while ((readNbt = NBT.read(dataInput)) != null) {
            nbts.put(readNbt.getKey(), readNbt);
        }

    }

    public NBT getNBT(String key) {
        return nbts.get(key);
    }

    public NBT setNBT(NBT nbt){
        // Returns the child previously stored under the same key, or null if there was none.
        return nbts.put(nbt.getKey(), nbt);
    }

    public void remove(String key) {
        nbts.remove(key);
    }

    public boolean contains(String key) {
        return nbts.containsKey(key);
    }

    public List<NBT> getNbts() {
        return new ArrayList<>(nbts.values());
    }

    @Override
    public String toString() {
        return nbts != null ? nbts.toString() : null;
    }
}
