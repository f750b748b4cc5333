/*
 * Holds suspended callers in a vector and releases them all at once. It either resumes each one
 * with Unit and empties the vector, or cancels each one with a shared exception.
 */
package app.gesture;

import collection.ObjectVector;

import text.StringTable;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.ranges.IntRange;

import kotlinx.coroutines.CancellableContinuation;

public final class ContinuationQueue {
    public final ObjectVector continuations = new ObjectVector(new ShowPdfPresenter[16]);

    public final void cancelAll(CancellationException cancellationException) {
        ObjectVector vector = this.continuations;
        int size = vector.size;
        // The continuations are copied out first, so the cancel calls walk a fixed snapshot even
        // if cancelling changes the vector.
        CancellableContinuation[] pending = new CancellableContinuation[size];
        for (int i = 0; i < size; i++) {
            pending[i] = ((ShowPdfPresenter) vector.content[i]).continuation;
        }
        for (int i = 0; i < size; i++) {
            pending[i].cancel(cancellationException);
        }
        // Once every continuation has been cancelled the vector must be empty; if any entry is
        // left, this throws IllegalStateException.
        if (!vector.isEmpty()) {
            throw new IllegalStateException(StringTable.lookup(2119).toString());
        }
    }

    public final void resumeAll() {
        // The range is 0 to size-1, so with no entries first is 0 and last is -1, and the loop
        // body never runs.
        IntRange range = new IntRange(0, this.continuations.size - 1);
        int first = range.getFirst();
        int last = range.getLast();
        if (first <= last) {
            while (true) {
                // on the JVM a successful Result is the bare value itself
                ((ShowPdfPresenter) this.continuations.content[first]).continuation.resumeWith(Unit.INSTANCE);
                if (first == last) {
                    break;
                }
                first++;
            }
        }
        // The vector is cleared only after the loop, so each entry present at the start is resumed
        // once before it is dropped.
        this.continuations.clear();
    }
}
