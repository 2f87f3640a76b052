/*
 * Long tag whose payload is the value as eight big-endian bytes.
 */
package pl.mellarel.bedwarsaddoncompass.nbttype;

import java.io.DataInput;
import java.io.DataOutput;

public class NBTLong extends NBT {

    private long value;

    public NBTLong(String key, long value){
        super(key);
        this.value = value;
    }

    /**
     * Key-only form used by NBT.read's reflective construction; value stays 0 until readNBT fills
     * it.
     */
    public NBTLong(String key){
        super(key);
    }

    @Override
    protected void writeNBT(DataOutput dataOutput) throws Exception {
        dataOutput.writeLong(value);
    }

    @Override
    protected void readNBT(DataInput dataInput) throws Exception {
        value = dataInput.readLong();
    }

    public long getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
