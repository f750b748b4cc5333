package timing;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Shared helper instance: DEFAULT is the idle value a frame-source controller holds while no
 * tracker is attached, sharedInstance the one handed to the battery-saving policy, and
 * toIterator resolves template section values.
 */
public final class OperationQueue {
    public static final OperationQueue DEFAULT = new OperationQueue();
    public static final OperationQueue sharedInstance = DEFAULT;

    /** An iterator over an Iterable, Iterator or array value; null when the value is no sequence. */
    public Iterator toIterator(Object value) {
        if (value instanceof Iterable) return ((Iterable) value).iterator();
        if (value instanceof Iterator) return (Iterator) value;
        if (value instanceof Object[]) return Arrays.asList((Object[]) value).iterator();
        return null;
    }
}
