/*
 * Long-array tag whose payload is a four-byte int count followed by each element as eight
 * big-endian bytes.
 */
package pl.mellarel.bedwarsaddoncompass.nbttype;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Arrays;

public class NBTLongArray extends NBT {

    private long[] value;

    public NBTLongArray(String key, long[] value){
        super(key);
        this.value = value;
    }

    public NBTLongArray(String key){
        super(key);
    }

    @Override
    protected void writeNBT(DataOutput dataOutput) throws Exception {
        // The count is an int even though the elements are longs, so {5} becomes 00 00 00 01 then
        // 00 00 00 00 00 00 00 05.
        dataOutput.writeInt(value.length);
        for(long i : value){
            dataOutput.writeLong(i);
        }
    }

    @Override
    protected void readNBT(DataInput dataInput) throws Exception {
        // The count read first sizes the array; a negative count throws NegativeArraySizeException
        // before any element is read.
        value = new long[dataInput.readInt()];
        for(int i=0; i<value.length; i++){
            value[i] = dataInput.readLong();
        }
    }

    public long[] getValue() {
        return value;
    }

    @Override
    public String toString() {
        return Arrays.toString(value);
    }
}
