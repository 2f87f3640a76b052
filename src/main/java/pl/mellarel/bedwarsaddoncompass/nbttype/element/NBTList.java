/*
 * List tag whose elements all share one type and carry no keys of their own. Its payload is the
 * element type id, a four-byte count, then each element's bare payload. Elements are written and
 * read by calling NBT's protected writeNBT and readNBT through reflection, and invoke still
 * dispatches to each subclass's override. An empty list is written with the TAG_END id and a count
 * of zero.
 */
package pl.mellarel.bedwarsaddoncompass.nbttype.element;

import java.io.DataInput;
import java.io.DataOutput;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.mellarel.bedwarsaddoncompass.nbttype.NBT;

public class NBTList extends NBT {

    private NBT.NBTType type;
    private List<NBT> nbts = new ArrayList<>();

    public NBTList(String key, NBT ... nbts) {
        this(key, Arrays.asList(nbts));
    }

    public NBTList(String key, List<NBT> nbts) {
        super(key);

        this.nbts = new ArrayList<>();

        // An empty list leaves type null; otherwise the first element fixes the type, and any
        // element of another type aborts construction with a RuntimeException.
        if(!nbts.isEmpty()) {
            type = nbts.get(0).getType();

            for (NBT nbt : nbts) {
                if (type.equals(nbt.getType())) {
                    this.nbts.add(nbt);
                }else{
                    throw new RuntimeException("bad type");
                }
            }
        }
    }

    public NBTList(String key, NBT.NBTType nbtType){
        super(key);

        this.type = nbtType;
    }

    public NBTList(String key){
        super(key);
    }

    @Override
    protected void writeNBT(DataOutput dataOutput) throws Exception {
        if(nbts.size() > 0 && !type.equals(NBTType.TAG_END)) {
            dataOutput.writeByte(type.getId());
            dataOutput.writeInt(nbts.size());
            for(NBT nbt : nbts){
                Method method = NBT.class.getDeclaredMethod("writeNBT", DataOutput.class);
                method.setAccessible(true);
                method.invoke(nbt, dataOutput);
            }
        }else{
            dataOutput.writeByte(NBTType.TAG_END.getId());
            dataOutput.writeInt(0);
        }
    }

    @Override
    protected void readNBT(DataInput dataInput) throws Exception {
        nbts = new ArrayList<>();

        type = NBTType.getById(dataInput.readByte());

        int size = dataInput.readInt();

        // The count is consumed even when the type is unknown or TAG_END, and the list then stays
        // empty.
        if(type != null && !type.equals(NBTType.TAG_END) && size > 0) {

            for(int i=0; i<size; i++){
                // Elements get an empty key because only payloads are stored; a list of NBTInt
                // "a"=1 and "b"=2 is written as 03, 00 00 00 02, 00 00 00 01, 00 00 00 02 and
                // reads back with both keys "".
                NBT nbt = type.getTypeClass().getConstructor(String.class).newInstance("");
                Method method = NBT.class.getDeclaredMethod("readNBT", DataInput.class);
                method.setAccessible(true);
                method.invoke(nbt, dataInput);
                nbts.add(nbt);
            }
        }
    }

    public List<NBT> getNbts() {
        // Returns the backing list itself, so changes made through it change what writeNBT emits.
        return nbts;
    }

    public NBTType getListType() {
        return type;
    }

    @Override
    public String toString() {
        return nbts != null ? nbts.toString() : null;
    }
}
