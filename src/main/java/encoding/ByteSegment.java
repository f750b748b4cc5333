/*
 * Writes a run of raw input bytes, given by start offset and length, into a BitArray with length
 * headers before them. EncodingState.wrapByteSegment creates these runs, and the header bits
 * written here match its width field.
 */
package encoding;

import com.google.zxing.common.BitArray;

import text.StringTable;

public final class ByteSegment extends Segment {
    public final int length;
    public final int start;

    public ByteSegment(Segment prev, int start, int length) {
        super(prev);
        this.start = start;
        this.length = length;
    }

    @Override
    public final void write(BitArray res, byte[] input) {
        int i = 0;

        while (true) {
            int k = this.length;
            if (i >= k) {
                return;
            }
            // The length header goes before the first byte, and again at byte 31 for medium-length runs.
            if (i == 0 || i == 31 && k <= 62) {
                res.appendBits(31, 5);
                // Runs longer than 62 bytes get a single 16-bit header holding length minus 31. A
                // run of 40 writes 31 at byte 0 and 9 at byte 31, each after the 5-bit 31 marker.
                if (k > 62) {
                    res.appendBits(k - 31, 16);
                } else if (i == 0) {
                    res.appendBits(Math.min(k, 31), 5);
                } else {
                    res.appendBits(k - 31, 5);
                }
            }

            // appendBits keeps only the low 8 bits, so negative bytes are written as their
            // unsigned bit pattern.
            res.appendBits(input[this.start + i], 8);
            ++i;
        }
    }

    @Override
    public final String toString() {
        int start = this.start;
        return new StringBuilder(StringTable.get(4908)).append(start).append("::").append(start + this.length - 1).append('>').toString();
    }
}
