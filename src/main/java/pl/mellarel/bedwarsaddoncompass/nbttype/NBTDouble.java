/*
 * Double tag whose payload is the eight bytes writeDouble produces from the value's IEEE 754 bits.
 */
package pl.mellarel.bedwarsaddoncompass.nbttype;

import java.io.DataInput;
import java.io.DataOutput;

public class NBTDouble extends NBT {

    private double value;

    public NBTDouble(String key, double value){
        super(key);
        this.value = value;
    }

    /**
     * Key-only form used by NBT.read's reflective construction; value stays 0.0 until readNBT
     * fills it.
     */
    public NBTDouble(String key){
        super(key);
    }

    @Override
    protected void writeNBT(DataOutput dataOutput) throws Exception {
        dataOutput.writeDouble(value);
    }

    @Override
    protected void readNBT(DataInput dataInput) throws Exception {
        value = dataInput.readDouble();
    }

    public double getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
