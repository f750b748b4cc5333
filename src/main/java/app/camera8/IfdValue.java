/*
 * Holder of one typed entry value: a type code, an element count and raw bytes in a chosen byte
 * order.
 */
package app.camera8;

import text.StringTable;
import app.util.CommonUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class IfdValue {
    public final int type;
    public final int count;
    public final byte[] data;

    public static final Charset ASCII = StandardCharsets.US_ASCII;

    public static final String[] TYPE_NAMES = { StringTable.get(1315),
            "", "", "", "", "", "",
            "", "", "", "", "", "", ""
    };

    /**
     * Bytes per element for each type code, indexed the same way as TYPE_NAMES; fromLongs sizes
     * its buffer as this entry times the number of values.
     */
    public static final int[] TYPE_SIZES = { 0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8, 1 };

    public IfdValue(int type, byte[] data, int count) {
        this.type = type;
        this.count = count;
        this.data = data;
    }

    public static IfdValue fromLong(long val, ByteOrder byteOrder) {
        return fromLongs(new long[] {val}, byteOrder);
    }

    /**
     * Type 4 uses four bytes per element, so three values make a 12-byte buffer with count 3; each
     * long is narrowed to its low 32 bits, so 4294967296 is stored as 0.
     */
    public static IfdValue fromLongs(long[] vals, ByteOrder byteOrder) {
        final int type = 4;

        ByteBuffer buffer = ByteBuffer.wrap(new byte[TYPE_SIZES[type] * vals.length]);
        buffer.order(byteOrder);
        for (long val : vals) {
            buffer.putInt((int) val);
        }

        return new IfdValue(type, buffer.array(), vals.length);
    }

    @Override
    public String toString() {
        String s = CommonUtils.appendAndToString(
                new StringBuilder("(").append(TYPE_NAMES[type]).append(", data length:"),
                data.length, "");
        return s;
    }
}
