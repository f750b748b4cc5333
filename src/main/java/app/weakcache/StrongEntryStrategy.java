/*
 * Entry strategy for strongly held values: entries are StrongEntry nodes whose value is written
 * straight into their field, and segments are created as x_2 instances. Every entry operation
 * casts to StrongEntry, so passing another entry type throws ClassCastException.
 */
package app.weakcache;

import com.belritra.datacapture.tools.internal.module.mapmaker.MapMakerInternalMap;
import com.belritra.datacapture.tools.internal.module.mapmaker.Segment;
import com.belritra.datacapture.tools.internal.module.mapmaker.Strength;
import com.belritra.datacapture.tools.internal.module.mapmaker.x_2;

public final class StrongEntryStrategy implements EntryStrategy {
    public static final StrongEntryStrategy INSTANCE = new StrongEntryStrategy();


    @Override
    public final ReferenceEntry newEntry(Segment segment, Object key, int hash, ReferenceEntry next) {
        return new StrongEntry(key, hash, (StrongEntry) next);
    }

    @Override
    public final void setValue(Segment segment, ReferenceEntry entry, Object value) {
        ((StrongEntry) entry).value = value;
    }

    @Override
    public final Segment newSegment(MapMakerInternalMap map, int initialCapacity) {
        return new x_2(map, initialCapacity);
    }

    @Override
    public final ReferenceEntry copyEntry(Segment segment, ReferenceEntry original, ReferenceEntry newNext) {
        // A copy keeps key, hash and value but links to newNext, giving the entry a new place in a
        // chain while leaving the original untouched.
        StrongEntry newEntry = new StrongEntry(((StrongEntry) original).key, ((StrongEntry) original).hash, (StrongEntry) newNext);
        newEntry.value = ((StrongEntry) original).value;
        return newEntry;
    }

    @Override
    public final Strength getStrength() {
        return Strength.STRONG;
    }
}
