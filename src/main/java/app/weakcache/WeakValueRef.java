/*
 * A ValueRef that holds its value weakly on the given queue and keeps a strong link to its owning
 * entry, so the entry can still be found from the reference after the value is collected. copyFor
 * builds a new weak reference to the current value; if that value has already been collected, the
 * copy holds null.
 */
package app.weakcache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class WeakValueRef extends WeakReference implements ValueRef {
    public final ReferenceEntry entry;

    @Override
    public final ReferenceEntry getEntry() {
        return this.entry;
    }

    @Override
    public final ValueRef copyFor(ReferenceQueue queue, ValueReferenceEntry newEntry) {
        return ((ValueRef)(new WeakValueRef(queue, this.get(), ((ReferenceEntry)newEntry))));
    }

    public WeakValueRef(ReferenceQueue queue, Object value, ReferenceEntry entry) {
        super(value, queue);
        this.entry = entry;
    }
}
