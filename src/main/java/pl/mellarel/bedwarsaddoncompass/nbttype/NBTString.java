/*
 * String tag whose payload is writeUTF's two-byte length plus modified UTF-8, so a value that
 * encodes to more than 65535 bytes makes writeUTF throw UTFDataFormatException.
 */
package pl.mellarel.bedwarsaddoncompass.nbttype;

import java.io.DataInput;
import java.io.DataOutput;

public class NBTString extends NBT {

    private String value;


    public NBTString(String key, String value){
        super(key);
        this.value = value;
    }

    public NBTString(String key){
        super(key);
    }

    @Override
    protected void writeNBT(DataOutput dataOutput) throws Exception {
        dataOutput.writeUTF(value);
    }

    @Override
    protected void readNBT(DataInput dataInput) throws Exception {
        value = dataInput.readUTF();
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Returns null for a key-only instance whose payload was never read.
        return value;
    }
}
