/*
 * A ValueRef that holds nothing: get and getEntry return null and clear does nothing. copyFor
 * always throws ClassCastException, so this holder can never be copied to a new entry.
 */
package app.weakcache;

import java.lang.ref.ReferenceQueue;

public final class NullValueRef implements ValueRef {

    @Override
    public final ValueRef copyFor(ReferenceQueue queue, ValueReferenceEntry entry) {
        throw new ClassCastException();
    }

    @Override
    public final Object get() {
        return null;
    }

    @Override
    public final ReferenceEntry getEntry() {
        return null;
    }

    @Override
    public final void clear() {
    }
}
