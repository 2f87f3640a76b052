/*
 * Int tag whose payload is the value as four big-endian bytes.
 */
package pl.mellarel.bedwarsaddoncompass.nbttype;

import java.io.DataInput;
import java.io.DataOutput;

public class NBTInt extends NBT {

    private int value;

    public NBTInt(String key, int value){
        super(key);
        this.value = value;
    }
    /**
     * Key-only form used by NBT.read's reflective construction; value stays 0 until readNBT fills
     * it.
     */
    public NBTInt(String key){
        super(key);
    }

    @Override
    protected void writeNBT(DataOutput dataOutput) throws Exception {
        dataOutput.writeInt(value);
    }

    @Override
    protected void readNBT(DataInput dataInput) throws Exception {
        value = dataInput.readInt();
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
