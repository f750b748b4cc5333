package app.weakcache;

import com.belritra.datacapture.tools.internal.module.mapmaker.MapMakerInternalMap;
import com.belritra.datacapture.tools.internal.module.mapmaker.r_2;
import com.belritra.datacapture.tools.internal.module.mapmaker.Strength;

/**
 * Builds entries and segments of one kind, so a map can hold its values strongly or weakly.
 * getStrength reports which kind.
 */
public interface EntryStrategy {
    Strength getStrength();

    ReferenceEntry copyEntry(r_2 segment, ReferenceEntry original, ReferenceEntry newNext);

    ReferenceEntry newEntry(r_2 segment, Object key, int hash, ReferenceEntry next);

    r_2 newSegment(MapMakerInternalMap map, int initialCapacity);

    void setValue(r_2 segment, ReferenceEntry entry, Object value);
}
