package app.weakcache;

import com.belritra.datacapture.tools.internal.module.mapmaker.MapMakerInternalMap;
import com.belritra.datacapture.tools.internal.module.mapmaker.Segment;
import com.belritra.datacapture.tools.internal.module.mapmaker.Strength;

/**
 * Defines, for one kind of entry reference reported by getStrength, how entries are created,
 * copied into a new chain position and given a value, and how segments for them are made.
 */
public interface EntryStrategy {
    Strength getStrength();

    ReferenceEntry copyEntry(Segment segment, ReferenceEntry original, ReferenceEntry newNext);

    ReferenceEntry newEntry(Segment segment, Object key, int hash, ReferenceEntry next);

    Segment newSegment(MapMakerInternalMap map, int initialCapacity);

    void setValue(Segment segment, ReferenceEntry entry, Object value);
}
