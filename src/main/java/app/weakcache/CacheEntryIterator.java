/*
 * Walks the entries of a MapMakerInternalMap, keeping a position made of a segment index, a bucket
 * index within that segment's table, and the next node in a bucket's chain. Segments and buckets
 * are visited from the highest index down, and chains from head to tail. advance finds the next
 * entry whose key and value are both present and wraps it in a CacheEntry held in nextExternal,
 * which is what hasNext reports. remove deletes lastReturned's key from the map.
 */
package app.weakcache;

import com.belritra.datacapture.tools.internal.module.mapmaker.MapMakerInternalMap;
import com.belritra.datacapture.tools.internal.module.mapmaker.Segment;

import text.StringTable;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceArray;

public abstract class CacheEntryIterator implements Iterator {
    public Segment segment;
    public AtomicReferenceArray table;
    public ReferenceEntry nextEntry;
    public CacheEntry nextExternal;
    public CacheEntry lastReturned;
    public final MapMakerInternalMap map;
    public int segmentIndex, tableIndex;


    /**
     * Starting at the last segment with tableIndex -1 makes the first advance skip the chain and
     * table phases and go straight to loading a segment. With three segments, it begins at index
     * 2.
     */
    public CacheEntryIterator(MapMakerInternalMap map) {
        this.map = map;
        segmentIndex = map.c.length - 1;
        tableIndex = -1;
        advance();
    }


    /**
     * Moves to the next live entry: first along the current chain, then through the
     * rest of the current table, then through the earlier segments.
     */
    public final void advance() {
        // Cleared first so that, when the walk runs out, hasNext returns false.
        nextExternal = null;
        ReferenceEntry e = nextEntry;
        if (e != null) {
            nextEntry = e.getNext();

            e = nextEntry;
            while (e != null) {
                if (tryAdvance(e)) {
                    return;
                }
                nextEntry = nextEntry.getNext();

                e = nextEntry;
            }
        }

        // Scans the remaining buckets of the current table with tableIndex counting down. Each
        // bucket's head is tried first, then the rest of its chain.
        while (tableIndex >= 0) {
            ReferenceEntry head;
            AtomicReferenceArray referenceArray = table;

            int i = tableIndex--;
            head = (ReferenceEntry) referenceArray.get(i);
            nextEntry = head;
            if (head != null) {
                if (tryAdvance(head)) {
                    return;
                }
                e = nextEntry;
                if (e != null) {
                    nextEntry = e.getNext();

                    e = nextEntry;
                    while (e != null) {
                        if (tryAdvance(e)) {
                            return;
                        }
                        nextEntry = nextEntry.getNext();

                        e = nextEntry;
                    }
                    continue;
                }
            }
        }

        while (true) {
            if (segmentIndex >= 0) {
                Segment[] segments = this.map.c;
                int i = segmentIndex--;
                Segment seg = segments[i];
                segment = seg;
                // Segments whose b field is 0 are passed over without reading their table.
                // Otherwise, the segment's table e becomes current and is scanned from its last
                // bucket.
                if (seg.b != 0) {
                    table = segment.e;

                    tableIndex = table.length() - 1;
                    while (tableIndex >= 0) {
                        ReferenceEntry head;
                        AtomicReferenceArray referenceArray = table;

                        int i2 = tableIndex--;
                        head = (ReferenceEntry) referenceArray.get(i2);
                        nextEntry = head;
                        if (head != null) {
                            if (tryAdvance(head)) {
                                return;
                            }
                            e = nextEntry;
                            if (e != null) {
                                nextEntry = e.getNext();

                                e = nextEntry;
                                while (e != null) {
                                    if (tryAdvance(e)) {
                                        return;
                                    }
                                    nextEntry = nextEntry.getNext();

                                    e = nextEntry;
                                }
                            }
                        }
                    }
                    continue;
                }
            } else {
                // No segments remain, so nextExternal stays null and iteration ends.
                return;
            }
        }
    }

    /** Makes the entry the next one to return if it still has a key and a value. */
    public final boolean tryAdvance(ReferenceEntry entry) {
        // segment.i() runs in the finally block after every attempt, whether the entry matched,
        // was skipped or threw.
        try {
            Object key = entry.getKey();
            Object value;
            // The value is read only when the key is present, so an entry without a key is never
            // returned.
            if (entry.getKey() == null) {
                value = null;
            } else {
                value = entry.getValue();
            }
            boolean found = true;
            if (value != null) {
                nextExternal = new CacheEntry(this.map, key, value);
            } else {
                found = false;
            }
            return found;
        } finally {
            segment.i();
        }
    }

    @Override
    public final boolean hasNext() {
        return nextExternal != null;
    }

    @Override
    public final void remove() {
        CacheEntry lastReturned_ = this.lastReturned;
        // remove needs a lastReturned entry and clears it afterwards, so a second remove without
        // another returned entry throws IllegalStateException.
        if ((lastReturned_ != null ? 1 : 0) != 0) {
            MapMakerInternalMap node = map;
            Object obj = lastReturned.key;
            node.remove(obj);
            this.lastReturned = null;
            return;
        }
        throw new IllegalStateException(StringTable.get(1701));
    }
}
