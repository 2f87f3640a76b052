/*
 * Float tag whose payload is the four bytes writeFloat produces from the value's IEEE 754 bits.
 */
package pl.mellarel.bedwarsaddoncompass.nbttype;

import java.io.DataInput;
import java.io.DataOutput;

public class NBTFloat extends NBT {

    private float value;

    public NBTFloat(String key, float value){
        super(key);
        this.value = value;
    }

    /**
     * Key-only form used by NBT.read's reflective construction; value stays 0.0f until readNBT
     * fills it.
     */
    public NBTFloat(String key){
        super(key);
    }

    @Override
    protected void writeNBT(DataOutput dataOutput) throws Exception {
        dataOutput.writeFloat(value);
    }

    @Override
    protected void readNBT(DataInput dataInput) throws Exception {
        value = dataInput.readFloat();
    }


    public float getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
