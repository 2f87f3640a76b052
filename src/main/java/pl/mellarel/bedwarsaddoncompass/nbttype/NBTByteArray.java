/*
 * Byte-array tag whose payload is a four-byte big-endian length followed by the raw bytes.
 */
package pl.mellarel.bedwarsaddoncompass.nbttype;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Arrays;

public class NBTByteArray extends NBT {

    private byte[] value;

    public NBTByteArray(String key, byte[] value){
        super(key);
        this.value = value;
    }

    public NBTByteArray(String key){
        super(key);
    }

    @Override
    protected void writeNBT(DataOutput dataOutput) throws Exception {
        dataOutput.writeInt(value.length);
        dataOutput.write(value);
    }

    @Override
    protected void readNBT(DataInput dataInput) throws Exception {
        // A negative length makes the allocation throw NegativeArraySizeException; readFully then
        // blocks until every byte arrives, or throws EOFException if the stream ends first.
        value = new byte[dataInput.readInt()];
        dataInput.readFully(value);
    }

    public byte[] getValue() {
        return value;
    }

    @Override
    public String toString() {
        return Arrays.toString(value);
    }
}
