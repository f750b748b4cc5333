/*
 * Base of a backward-linked chain of output pieces. Each segment points to its predecessor, and
 * EMPTY, with a null prev and zero bits, ends the chain.
 */
package encoding;

import com.google.zxing.common.BitArray;

public abstract class Segment {
    public static final ValueSegment EMPTY;
    public final Segment prev;

    public Segment(Segment prev) {
        this.prev = prev;
    }

    public abstract void write(BitArray writer, byte[] input);

    static {
        EMPTY = new ValueSegment(null, 0, 0);
    }
}
