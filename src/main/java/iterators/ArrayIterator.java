/*
 * Yields the array's ints front to back as Kotlin's primitive IntIterator; position holds the next
 * index to read.
 */
package iterators;

import kotlin.collections.IntIterator;

/**
 * Iterator over an int array.
 */
public final class ArrayIterator extends IntIterator {

    public final int[] values;
    public int position;

    public ArrayIterator(int[] values) {
        this.values = values;
        this.position = 0;
    }

    @Override
    public boolean hasNext() {
        return position < values.length;
    }

    @Override
    public int nextInt() {
        return values[position++];
    }
}
