/*
 * Reads and writes named binary tags. Each tag is written as a one-byte type id, then its key via
 * writeUTF, then a payload produced by the subclass's writeNBT. The static read methods reverse
 * this: they look up the type from the id byte, build the matching subclass reflectively through
 * its public (String key) constructor, and let readNBT fill in the payload. NBTType maps ids to
 * classes in both directions, so every concrete tag class must appear in that enum to be written
 * or read.
 */
package pl.mellarel.bedwarsaddoncompass.nbttype;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import pl.mellarel.bedwarsaddoncompass.nbttype.element.NBTCompound;
import pl.mellarel.bedwarsaddoncompass.nbttype.element.NBTList;

public abstract class NBT {

    private String key;

    public NBT(String key){
        this.key = key;
    }

    public void write(GZIPOutputStream gzipOutputStream) throws Exception{
        write((OutputStream)gzipOutputStream);
        // finish() flushes the remaining compressed data and the gzip trailer without closing the
        // underlying stream, so the caller still closes it.
        gzipOutputStream.finish();
    }

    public void write(OutputStream outputStream) throws Exception{
        write((DataOutput)new DataOutputStream(outputStream));
    }

    public void write(DataOutput dataOutput) throws Exception {
        NBTType type = getType();

        // getType is null for any class not listed in NBTType, including a subclass of a listed
        // class, because the lookup compares exact classes; such a tag writes nothing.
        if(type != null){
            dataOutput.writeByte(type.getId());
            dataOutput.writeUTF(key);
            writeNBT(dataOutput);
        }
    }

    public static NBT read(GZIPInputStream gzipInputStream) throws Exception{
        return read((InputStream)gzipInputStream);
    }

    public static NBT read(InputStream inputStream) throws Exception{
        return read((DataInput)new DataInputStream(inputStream));
    }

    public static NBT read(DataInput dataInput) throws Exception {
        // readByte is signed, so an id byte above 127 arrives negative and getById returns null
        // for it.
        NBTType type = NBTType.getById(dataInput.readByte());

        // NBTCompound.readNBT loops until this null return: both the zero end byte and an unknown
        // id stop reading, and neither consumes a key.
        if(type == null || type.equals(NBTType.TAG_END)){
            return null;
        }

        // Example: the bytes 03, 00 02 'h' 'p', 00 00 00 14 select TAG_INT (ordinal 3) and build
        // new NBTInt("hp"), and readNBT then sets its value to 20.
        NBT nbt = type.getTypeClass().getConstructor(String.class).newInstance(dataInput.readUTF());
        nbt.readNBT(dataInput);
        return nbt;
    }

    protected abstract void writeNBT(DataOutput dataOutput) throws Exception;
    protected abstract void readNBT(DataInput dataInput) throws Exception;

    public String getKey() {
        return key;
    }

    protected void setKey(String key){
        this.key = key;
    }

    public NBTType getType(){
        return NBTType.getByClass(getClass());
    }

    public enum NBTType {
        TAG_END(NBT.class),
        TAG_BYTE(NBTByte.class),
        TAG_SHORT(NBTShort.class),
        TAG_INT(NBTInt.class),
        TAG_LONG(NBTLong.class),
        TAG_FLOAT(NBTFloat.class),
        TAG_DOUBLE(NBTDouble.class),
        TAG_BYTE_ARRAY(NBTByteArray.class),
        TAG_STRING(NBTString.class),
        TAG_LIST(NBTList.class),
        TAG_COMPOUND(NBTCompound.class),
        TAG_INT_ARRAY(NBTIntArray.class),
        TAG_LONG_ARRAY(NBTLongArray.class);

        private final Class<? extends NBT> typeClass;

        NBTType(Class<? extends NBT> typeClass) {
            this.typeClass = typeClass;
        }

        /**
         * The wire id is the ordinal, so the declaration order of the constants is part of the
         * format; inserting or reordering a constant shifts every id after it.
         */
        public byte getId() {
            return (byte)this.ordinal();
        }

        public Class<? extends NBT> getTypeClass(){
            return typeClass;
        }

        public static NBTType getById(byte id) {
            if (id >= 0 && id < NBTType.values().length) {
                return NBTType.values()[id];
            }
            return null;
        }

        public static byte getId(NBTType nbtType){
            return nbtType.getId();
        }

        public static NBTType getByClass(Class<? extends NBT> typeClass){
            if (typeClass != null){
                for (NBTType nbtType : NBTType.values()) {
                    if (nbtType.getTypeClass().equals(typeClass)){
                        return nbtType;
                    }
                }
            }
            return null;
        }
    }
}
