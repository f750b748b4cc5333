/*
 * Value holder for a map entry, implemented by WeakValueRef and NullValueRef.
 */
package app.weakcache;

import java.lang.ref.ReferenceQueue;

public interface ValueRef {
    ReferenceEntry getEntry();

    void clear();

    Object get();

    ValueRef copyFor(ReferenceQueue queue, ValueReferenceEntry entry);
}
