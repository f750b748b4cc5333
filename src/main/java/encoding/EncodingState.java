/*
 * Immutable state for a bit-cost search over ways to encode the input: the segment chain so far,
 * the current mode, the bits spent and how many raw bytes sit in an open run. advance, switchMode
 * and appendSpecial each return a new state, wrapByteSegment closes the open run into a
 * ByteSegment, and isCheaper compares two states.
 */
package encoding;

import text.StringTable;

public final class EncodingState {
    public static final EncodingState INITIAL = new EncodingState(Segment.EMPTY, 0, 0, 0);
    public final int bits;
    public final int count;
    public final int mode;
    public final Segment segment;
    public final int width;

    public EncodingState(Segment segment, int mode, int count, int bits) {
        this.segment = segment;
        this.mode = mode;
        this.count = count;
        this.bits = bits;
        // width equals the header bits ByteSegment.write adds for count bytes: 10 for 1 to 31
        // bytes, 20 for 32 to 62, and 5 plus 16 for more.
        int width;
        if (count > 62) {
            width = 21;
        } else if (count > 31) {
            width = 20;
        } else if (count > 0) {
            width = 10;
        } else {
            width = 0;
        }

        this.width = width;
    }

    public final EncodingState advance(int value) {
        Segment segment = this.segment;
        int mode = this.mode;
        int bits = this.bits;
        // LATCH_CODES entries pack the bit length in the high 16 bits and the code in the low 16
        // bits.
        if (mode == 4 || mode == 2) {
            int latch = ModeTables.LATCH_CODES[mode][0];
            mode = 0;
            int j = latch >> 16;
            segment = new ValueSegment(segment, latch & '\uffff', j);
            bits += j;
        }

        int cost;
        // A byte costs 8 bits plus any rise in width: 18 when count is 0 or 31, 9 when it is 62,
        // otherwise 8.
        if (this.count != 0 && this.count != 31) {
            cost = this.count == 62 ? 9 : 8;
        } else {
            cost = 18;
        }

        EncodingState state = new EncodingState(segment, mode, this.count + 1, bits + cost);
        // value is the index of the current byte, so a full 2078-byte run covers value-2077
        // through value.
        if (state.count == 2078) {
            state = state.wrapByteSegment(value + 1);
        }

        return state;
    }

    public final EncodingState wrapByteSegment(int end) {
        if (this.count == 0) {
            return this;
        } else {
            // end is exclusive: count 5 with end 12 gives bytes 7 to 11. Bits stay as already
            // charged by advance.
            Segment segment = new ByteSegment(this.segment, end - this.count, this.count);
            int bits = this.bits;
            return new EncodingState(segment, this.mode, 0, bits);
        }
    }

    public final boolean isCheaper(EncodingState other) {
        // Adds the latch to other.mode, the header width gap if this state has fewer pending
        // bytes, or 10 if both have runs. A tie counts as cheaper.
        int bits = this.bits + (ModeTables.LATCH_CODES[this.mode][other.mode] >> 16);
        if (this.count < other.count) {
            bits += other.width - this.width;
        } else if (this.count > other.count && other.count > 0) {
            bits += 10;
        }

        return bits <= other.bits;
    }

    public final EncodingState switchMode(int newMode, int value) {
        int bits = this.bits;
        Segment segment = this.segment;
        int mode = this.mode;
        if (newMode != this.mode) {
            int i = ModeTables.LATCH_CODES[mode][newMode];
            int j = i >> 16;
            segment = new ValueSegment(segment, i & '\uffff', j);
            bits += j;
        }

        int bitLength;
        if (newMode == 2) {
            bitLength = 4;
        } else {
            bitLength = 5;
        }

        // count resets to 0 without emitting a ByteSegment, so an open run must be wrapped first.
        segment = new ValueSegment(segment, value, bitLength);
        return new EncodingState(segment, newMode, 0, bits + bitLength);
    }

    public final EncodingState appendSpecial(int value1, int value2) {
        int s;
        if (this.mode == 2) {
            s = 4;
        } else {
            s = 5;
        }

        int s2 = ModeTables.SHIFT_CODES[this.mode][value1];
        Segment segment = new ValueSegment(this.segment, s2, s);
        segment = new ValueSegment(segment, value2, 5);
        return new EncodingState(segment, this.mode, 0, this.bits + s + 5);
    }

    @Override
    public final String toString() {
        Object[] args = new Object[]{ModeTables.MODE_NAMES[this.mode], this.bits, this.count};
        return String.format(StringTable.get(4859), args);
    }
}
