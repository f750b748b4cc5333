/*
 * Filters an IntIterator of row values with the same one-ahead lookahead as FilterIterator. The
 * filter is stored as an IntPredicate, but hasNext casts it back to ConversationRowAction and
 * calls ConversationAdapter with its adapter and info. peeked keeps repeated hasNext calls from
 * consuming extra values, and nextInt clears it.
 */
package iterators;

import com.prirero.android.adapters.recyclerviews.ConversationAdapter;
import com.prirero.android.adapters.recyclerviews.ConversationRowAction;

import functions.IntPredicate;

import primitives.IntIterator;

import java.util.NoSuchElementException;

/**
 * Filtering iterator specialized for int returning iterator.
 */
public final class FilteredRowIterator extends IntIterator {

    public final IntIterator source;
    public final IntPredicate filter;
    public int pendingValue;
    public boolean hasMatch;
    public boolean peeked;

    public FilteredRowIterator(IntIterator source, ConversationRowAction filter) {
        this.source = source;
        this.filter = filter;
    }

    @Override
    public boolean hasNext() {
        if (!peeked) {
            while (source.hasNext()) {
                int candidate = source.nextInt();
                pendingValue = candidate;
                ConversationRowAction cra = (ConversationRowAction) filter;
                // A position field of 0 selects acceptsRowPosition; any other value selects
                // acceptsRowIndex.
                boolean matches = cra.position == 0
                    ? ConversationAdapter.acceptsRowPosition(cra.adapter, cra.info, candidate)
                    : ConversationAdapter.acceptsRowIndex(cra.adapter, cra.info, candidate);
                if (matches) {
                    hasMatch = true;
                    peeked = true;
                    return true;
                }
            }
            hasMatch = false;
            peeked = true;
        }
        return hasMatch;
    }

    @Override
    public int nextInt() {
        // Without a prior hasNext call, nextInt runs the search itself, so it also works on its
        // own.
        if (!peeked) {
            hasMatch = hasNext();
        }
        if (!hasMatch) {
            throw new NoSuchElementException();
        }
        peeked = false;
        return pendingValue;
    }
}
