/*
 * Concatenates the streams that mapper returns for the outer elements, staying one element ahead
 * of the caller. advance loads the next value into current, first from the active inner iterator,
 * otherwise by pulling outer elements, applying mapper and switching to each Stream's iterator.
 * started makes the first hasNext or next do the initial advance. next returns current and
 * advances at once, so mapper may run for later outer elements during a next call.
 */
package iterators;

import com.pspdfkit.ui.i0_2;

import functions.Function;

import streams.Stream;

import text.StringTable;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Maps each outer element to a stream and iterates the elements of those
 * streams one after another.
 */
public final class FlatMapIterator implements Iterator {

    public final Iterator outer;
    public final Function mapper;
    public Iterator inner;
    public Stream innerHolder;
    public Object current;
    public boolean hasCurrent;
    public boolean started;

    public FlatMapIterator(Iterator outer, i0_2 mapper) {
        this.outer = outer;
        this.mapper = mapper;
    }

    public boolean loadIfNeeded() {
        if (!started) {
            advance();
            started = true;
        }
        return hasCurrent;
    }

    public Object nextValue() {
        if (!started) {
            loadIfNeeded();
        }
        if (!hasCurrent) {
            throw new NoSuchElementException();
        }
        Object result = current;
        advance();
        // After the last element current is set to null so the returned value is not held here.
        if (!hasCurrent) {
            current = null;
        }
        return result;
    }

    public void advance() {
        if (inner != null && inner.hasNext()) {
            current = inner.next();
            hasCurrent = true;
            return;
        }
        while (outer.hasNext()) {
            // Exhausted previous inner -- cleanup
            if (inner == null || !inner.hasNext()) {
                if (innerHolder != null) {
                    innerHolder = null;
                }
                Object arg = outer.next();
                Stream holder = (Stream) ((i0_2) mapper).apply(arg);
                // A null stream leaves the previous, already drained inner in place, so the loop
                // moves on to the next outer element.
                if (holder != null) {
                    inner = holder.iterator;
                    innerHolder = holder;
                }
            }
            if (inner != null && inner.hasNext()) {
                current = inner.next();
                hasCurrent = true;
                return;
            }
        }
        hasCurrent = false;
        // Release current inner holder if still active
        if (innerHolder != null) {
            innerHolder = null;
        }
    }

    public void throwUnsupported() {
        throw new UnsupportedOperationException(StringTable.get(154));
    }

    @Override
    public boolean hasNext() {
        return loadIfNeeded();
    }

    @Override
    public Object next() {
        return nextValue();
    }

    @Override
    public void remove() {
        throwUnsupported();
    }
}
