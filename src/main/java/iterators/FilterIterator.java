/*
 * Yields only the source elements for which predicate.c returns true, looking one element ahead.
 * hasNext consumes source elements until a match, caches it in nextValue and sets peeked, so
 * repeated hasNext calls pull nothing more; next hands out the cached value.
 */
package iterators;

import com.pspdfkit.ui.i0_2;

import text.StringTable;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator that filters elements through an i0_2 predicate.
 */
public final class FilterIterator implements Iterator {

    public final Iterator source;
    public final i0_2 predicate;
    public Object nextValue;
    public boolean hasNextValue;
    public boolean peeked;

    public FilterIterator(Iterator source, i0_2 predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public boolean hasNext() {
        if (!peeked) {
            while (source.hasNext()) {
                Object candidate = source.next();
                nextValue = candidate;
                if (predicate.c(candidate)) {
                    hasNextValue = true;
                    peeked = true;
                    return true;
                }
            }
            hasNextValue = false;
            peeked = true;
        }
        return hasNextValue;
    }

    @Override
    public Object next() {
        if (!peeked) {
            hasNextValue = hasNext();
        }
        if (!hasNextValue) {
            throw new NoSuchElementException();
        }
        // Clearing peeked makes the following hasNext fetch a fresh match instead of returning
        // this one again.
        peeked = false;
        return nextValue;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException(StringTable.get(144));
    }
}
