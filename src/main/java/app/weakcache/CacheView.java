/*
 * A Set view over a MapMakerInternalMap that switches on kind for every operation, acting as
 * either the entry set or the key set. Size, emptiness and clear pass straight to the map in both
 * modes. Iteration uses MapIterator kind 1 for the entry view and kind 2 for the key view.
 * Removing through the view removes from the map itself, so view and map always show the same
 * data.
 */
package app.weakcache;

import com.google.common.collect.SafeToArraySet;
import com.belritra.datacapture.tools.internal.module.mapmaker.MapMakerInternalMap;

import java.util.Iterator;
import java.util.Map;

// kind 0 is the entry view, any other kind the key view
public final class CacheView extends SafeToArraySet {
    public final MapMakerInternalMap map;
    public final int kind;

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object element) {
        switch(this.kind) {
            case 0:
                if(element instanceof Map.Entry) {
                    Object key = ((Map.Entry)element).getKey();
                    if(key != null) {
                        Object current = this.map.get(key);
                        // An entry counts as present only when its key is non-null and the map
                        // holds a non-null value for that key. The entry's value must also match
                        // that current value under the equivalence obtained from the map's
                        // Strength, which is not plain equals.
                        if(current != null && this.map.f.getStrength().a().equivalent((((Map.Entry)element).getValue()), current)) {
                            return true;
                        }
                    }
                }

                return false;
            default:
                // In the key view, membership is simply map.containsKey.
                return this.map.containsKey(element);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch(this.kind) {
            case 0:
                return this.map.isEmpty();
            default:
                return this.map.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return (Iterator)(new MapIterator(this.map, 1));
            default:
                return (Iterator)(new MapIterator(this.map, 2));
        }
    }

    @Override
    public final boolean remove(Object element) {
        switch(this.kind) {
            case 0:
                boolean removed = false;
                if(element instanceof Map.Entry) {
                    Object key = ((Map.Entry)element).getKey();
                    // The two-argument remove deletes the key only while it still maps to the
                    // entry's value. An entry carrying a different value leaves the map unchanged
                    // and returns false.
                    if(key != null && this.map.remove(key, ((Map.Entry)element).getValue())) {
                        removed = true;
                    }
                }
                return removed;
            default:
                boolean found = false;
                // In the key view, this returns true only when the map held a non-null value for
                // the key before the removal.
                if(this.map.remove(element) != null) {
                    found = true;
                }

                return found;
        }
    }

    @Override
    public final int size() {
        switch(this.kind) {
            case 0:
                return this.map.size();
            default:
                return this.map.size();
        }
    }

    public CacheView(MapMakerInternalMap map, int kind) {
        super(2);
        this.kind = kind;
        this.map = map;
    }
}
