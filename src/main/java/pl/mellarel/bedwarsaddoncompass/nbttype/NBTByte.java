/*
 * Byte tag whose payload is exactly one signed byte.
 */
package pl.mellarel.bedwarsaddoncompass.nbttype;

import java.io.DataInput;
import java.io.DataOutput;

public class NBTByte extends NBT {

    private byte value;

    public NBTByte(String key, byte value){
        super(key);
        this.value = value;
    }

    /**
     * Key-only form used by NBT.read's reflective construction; value stays 0 until readNBT fills
     * it from the stream.
     */
    public NBTByte(String key){
        super(key);
    }

    @Override
    protected void writeNBT(DataOutput dataOutput) throws Exception {
        dataOutput.writeByte(value);
    }

    @Override
    protected void readNBT(DataInput dataInput) throws Exception {
        this.value = dataInput.readByte();
    }

    public byte getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
