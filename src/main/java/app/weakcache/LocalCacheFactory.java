package app.weakcache;

import app.capture2.CaptureContext;

import com.belritra.datacapture.tools.internal.module.mapmaker.I;
import com.belritra.datacapture.tools.internal.module.mapmaker.MapMakerInternalMap;
import com.belritra.datacapture.tools.internal.module.mapmaker.Segment;
import com.belritra.datacapture.tools.internal.module.mapmaker.Strength;

import timing.ActionClickListener;
import timing.ConfigProvider;
import timing.SourceProvider;

import java.lang.ref.ReferenceQueue;

public final class LocalCacheFactory implements EntryStrategy, SourceProvider, ConfigProvider {
    public static final LocalCacheFactory STRONG;
    public static final LocalCacheFactory SOFT;
    public static final LocalCacheFactory WEAK;

    public LocalCacheFactory() {
        super();
    }

    @Override
    public ActionClickListener getConfig() {
        return null;
    }

    @Override
    public CaptureContext getSource() {
        return null;
    }

    @Override
    public void setValue(Segment segment, ReferenceEntry entry, Object value) {
        I weakSegment = (I)segment;
        WeakKeyValueEntry weakEntry = (WeakKeyValueEntry)entry;
        ReferenceQueue valueQueue = weakSegment.i;
        ValueRef previous = weakEntry.valueRef;
        // previous is cleared only after the new reference is stored in the volatile valueRef, so
        // a reader that loads valueRef after the write gets the new value. Reference.clear drops
        // the old referent without enqueueing it.
        weakEntry.valueRef = new WeakValueRef(valueQueue, value, weakEntry);
        previous.clear();
    }

    @Override
    public Strength getStrength() {
        return Strength.WEAK;
    }

    @Override
    public Segment newSegment(MapMakerInternalMap map, int initialCapacity) {
        return (Segment)(new I(map, initialCapacity));
    }

    @Override
    public ReferenceEntry copyEntry(Segment segment, ReferenceEntry original, ReferenceEntry newNext) {
        I weakSegment = (I)segment;
        WeakKeyValueEntry entry = (WeakKeyValueEntry)original;
        WeakKeyValueEntry next = (WeakKeyValueEntry)newNext;
        // A copy is made only while both the key and the value are still reachable. If either has
        // been collected, the method returns null and no copy exists.
        if (entry.get() != null) {
            int ignored = Segment.g;
            if (entry.valueRef.get() != null) {
                ReferenceQueue keyQueue = weakSegment.h;
                ReferenceQueue valueQueue = weakSegment.i;
                WeakKeyValueEntry copy = new WeakKeyValueEntry(keyQueue, entry.get(), entry.hash, next);
                // copyFor ties the new value reference to the copy and to the segment's i queue,
                // so its getEntry points at the copy rather than the original.
                copy.valueRef = entry.valueRef.copyFor(valueQueue, copy);
                return copy;
            }
        }
        return null;
    }

    @Override
    public ReferenceEntry newEntry(Segment segment, Object key, int hash, ReferenceEntry next) {
        // next is cast to WeakKeyValueEntry, so every chain built here must hold only that type. A
        // null next passes the cast.
        return (ReferenceEntry)(new WeakKeyValueEntry(((I)segment).h, key, hash, (WeakKeyValueEntry)next));
    }

    static {
        STRONG = new LocalCacheFactory();
        SOFT = new LocalCacheFactory();
        WEAK = new LocalCacheFactory();
    }
}
