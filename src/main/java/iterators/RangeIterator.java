/*
 * Yields 0 up to and including end, e.g. count 2 gives 0, 1, 2 and count 0 gives just 0; a
 * negative count yields nothing.
 */
package iterators;

import kotlin.collections.IntIterator;

/**
 * Iterator yielding ints from 0 up to and including count.
 */
public final class RangeIterator extends IntIterator {

    public final int end;
    public int index;
    public boolean hasMore;

    public RangeIterator(int count) {
        this.end = count;
        this.index = 0;
        this.hasMore = count >= 0;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public int nextInt() {
        int current = index;
        // Reaching end returns it and clears hasMore, which is why end itself is included.
        if (current >= end) {
            hasMore = false;
            return end;
        }
        index = current + 1;
        return current;
    }
}
