/*
 * Segment holding a fixed code of bitLength bits, which write appends. Both fields are stored as
 * shorts.
 */
package encoding;

import com.google.zxing.common.BitArray;

import text.StringTable;

public final class ValueSegment extends Segment {
    public final short bitLength;
    public final short value;

    public ValueSegment(Segment prev, int value, int bitLength) {
        super(prev);
        this.value = (short) value;
        this.bitLength = (short) bitLength;
    }

    @Override
    public final void write(BitArray res, byte[] input) {
        res.appendBits(this.value, this.bitLength);
    }

    @Override
    public final String toString() {
        // Setting bit bitLength and dropping the leading 1 zero-pads the output. For example,
        // value 5 with 5 bits prints 00101.
        int bits = (1 << this.bitLength) - 1 & this.value | 1 << this.bitLength;
        String binary = Integer.toBinaryString(1 << this.bitLength | bits).substring(1);
        return new StringBuilder(StringTable.get(4868)).append(binary).append('>').toString();
    }
}
