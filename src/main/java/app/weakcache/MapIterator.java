/*
 * Iterates a MapMakerInternalMap through CacheEntryIterator. Each next() checks hasNext, records
 * nextExternal as lastReturned, advances, and returns the part of the recorded entry that kind
 * selects. Running out is signalled internally by throwing Q.a, which is caught and turned into
 * NoSuchElementException, as Iterator requires.
 */
package app.weakcache;

import com.belritra.datacapture.tools.internal.module.mapmaker.MapMakerInternalMap;
import com.belritra.datacapture.tools.internal.module.mapmaker.Q;

import java.util.NoSuchElementException;

// kind 0 yields values, kind 1 entries, any other kind keys
public final class MapIterator extends CacheEntryIterator {
    public final int kind;

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                try {
                    if (!this.hasNext()) {
                        throw Q.a;
                    }

                    // lastReturned must be set before advance moves nextExternal on to the
                    // following element; in the other order, the following element would be
                    // returned instead.
                    this.lastReturned = this.nextExternal;
                    this.advance();
                    return this.lastReturned.value;
                } catch (Q e) {
                    throw new NoSuchElementException();
                }
            case 1:
                try {
                    if (!this.hasNext()) {
                        throw Q.a;
                    }

                    this.lastReturned = this.nextExternal;
                    this.advance();
                    return this.lastReturned;
                } catch (Q e) {
                    throw new NoSuchElementException();
                }
            default:
                try {
                    if (!this.hasNext()) {
                        throw Q.a;
                    }

                    this.lastReturned = this.nextExternal;
                    this.advance();
                    return this.lastReturned.key;
                } catch (Q e) {
                    throw new NoSuchElementException();
                }
        }
    }

    public MapIterator(MapMakerInternalMap map, int kind) {
        super(map);
        this.kind = kind;
    }
}
