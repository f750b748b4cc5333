/*
 * Entry strategy for weakly held values: entries are WeakEntry nodes whose values sit in
 * WeakValueRef objects built with the ReferenceQueue in field h of the owning segment, which must
 * be an A. Segments are created as A instances, and getStrength reports WEAK.
 */
package app.weakcache;

import com.belritra.datacapture.tools.internal.module.mapmaker.A;
import com.belritra.datacapture.tools.internal.module.mapmaker.MapMakerInternalMap;
import com.belritra.datacapture.tools.internal.module.mapmaker.Segment;
import com.belritra.datacapture.tools.internal.module.mapmaker.Strength;

import java.lang.ref.ReferenceQueue;

public final class WeakEntryStrategy implements EntryStrategy {
    public static final WeakEntryStrategy INSTANCE = new WeakEntryStrategy();


    @Override
    public final ReferenceEntry newEntry(Segment segment, Object key, int hash, ReferenceEntry next) {
        return new WeakEntry(key, hash, (WeakEntry) next);
    }

    @Override
    public final void setValue(Segment segment, ReferenceEntry entry, Object value) {
        A segment_ = (A) segment;
        WeakEntry entry_ = (WeakEntry) entry;
        ReferenceQueue queueForValues = segment_.h;
        final ValueRef referenceValue = entry_.valueReference;
        // The new reference is stored in the volatile field before the old one is cleared.
        entry_.valueReference = new WeakValueRef(queueForValues, value, entry_);
        referenceValue.clear();
    }

    @Override
    public final Segment newSegment(MapMakerInternalMap map, int initialCapacity) {
        return new A(map, initialCapacity);
    }

    @Override
    public final ReferenceEntry copyEntry(Segment segment, ReferenceEntry original, ReferenceEntry newNext) {
        int segmentValue = Segment.g;
        A segment_ = (A) segment;
        WeakEntry original_ = (WeakEntry) original;
        WeakEntry newNext_ = (WeakEntry) newNext;
        // If the value has already been cleared, no copy is made and null is returned, so callers
        // must handle a null result.
        if (original_.getValue() == null) {
            return null;
        }

        ReferenceQueue queueForValues = segment_.h;
        WeakEntry newEntry = new WeakEntry(original_.key, original_.hash, newNext_);
        // The value reference is copied against the segment's queue and tied to the new entry
        // rather than to the original.
        newEntry.valueReference = original_.valueReference.copyFor(queueForValues, newEntry);
        return newEntry;
    }

    @Override
    public final Strength getStrength() {
        return Strength.WEAK;
    }
}
