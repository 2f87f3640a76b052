/*
 * Int-array tag whose payload is a four-byte count followed by each element as four big-endian
 * bytes.
 */
package pl.mellarel.bedwarsaddoncompass.nbttype;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Arrays;

public class NBTIntArray extends NBT {

    private int[] value;

    public NBTIntArray(String key, int[] value){
        super(key);
        this.value = value;
    }

    public NBTIntArray(String key){
        super(key);
    }

    @Override
    protected void writeNBT(DataOutput dataOutput) throws Exception {
        // Example: {1, 2} is written as 00 00 00 02, 00 00 00 01, 00 00 00 02.
        dataOutput.writeInt(value.length);
        for(int i : value){
            dataOutput.writeInt(i);
        }
    }

    @Override
    protected void readNBT(DataInput dataInput) throws Exception {
        // The count read first sizes the array; a negative count throws NegativeArraySizeException
        // before any element is read.
        value = new int[dataInput.readInt()];
        for(int i=0; i<value.length; i++){
            value[i] = dataInput.readInt();
        }
    }

    public int[] getValue() {
        return value;
    }

    @Override
    public String toString() {
        return Arrays.toString(value);
    }
}
