/*
 * An entry with a weak key, inherited from WeakKeyReference, and a value held through a
 * replaceable ValueRef. getValue reads through valueRef, so it returns null once a weak value has
 * been collected.
 */
package app.weakcache;

import com.belritra.datacapture.tools.internal.module.mapmaker.MapMakerInternalMap;

import java.lang.ref.ReferenceQueue;

public final class WeakKeyValueEntry extends WeakKeyReference implements ValueReferenceEntry {
    /**
     * volatile, so a ValueRef swapped in by one thread, as LocalCacheFactory.setValue does,
     * becomes visible to other threads without locking.
     */
    public volatile ValueRef valueRef;

    @Override
    public final ValueRef getValueReference() {
        return this.valueRef;
    }

    @Override
    public final Object getValue() {
        return this.valueRef.get();
    }

    public WeakKeyValueEntry(ReferenceQueue queue, Object key, int hash, WeakKeyValueEntry next) {
        super(queue, key, hash, (ReferenceEntry)next);
        // Starts at MapMakerInternalMap.j until a value reference is installed.
        this.valueRef = MapMakerInternalMap.j;
    }
}
