/*
 * Short tag whose payload is the value as two big-endian bytes.
 */
package pl.mellarel.bedwarsaddoncompass.nbttype;

import java.io.DataInput;
import java.io.DataOutput;

public class NBTShort extends NBT {

    private short value;

    public NBTShort(String key, short value){
        super(key);
        this.value = value;
    }

    /**
     * Key-only form used by NBT.read's reflective construction; value stays 0 until readNBT fills
     * it.
     */
    public NBTShort(String key){
        super(key);
    }

    @Override
    protected void writeNBT(DataOutput dataOutput) throws Exception {
        dataOutput.writeShort(value);
    }

    @Override
    protected void readNBT(DataInput dataInput) throws Exception {
        value = dataInput.readShort();
    }

    public short getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
