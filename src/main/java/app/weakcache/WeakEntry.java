package app.weakcache;

import com.belritra.datacapture.tools.internal.module.mapmaker.MapMakerInternalMap;

public final class WeakEntry extends KeyedReference implements ValueReferenceEntry {
    /**
     * Starts as MapMakerInternalMap.j rather than null, so getValue can call get before any value is set. setValue
     * replaces it.
     */
    public volatile ValueRef valueReference = MapMakerInternalMap.j;


    public WeakEntry(Object key, int hash, WeakEntry next) {
        super(key, hash, next);
    }

    @Override
    public final ValueRef getValueReference() {
        return this.valueReference;
    }

    /**
     * Returns null once the referent has been collected.
     */
    @Override
    public final Object getValue() {
        return this.valueReference.get();
    }
}
