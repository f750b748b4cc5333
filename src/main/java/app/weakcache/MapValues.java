/*
 * A live Collection of the map's values. contains, clear, isEmpty and size pass straight to the
 * map, iteration uses MapIterator in its value mode, and both toArray forms go through
 * MapMakerInternalMap.c. Changes to the map show through at once, and clear empties the map
 * itself.
 */
package app.weakcache;

import com.belritra.datacapture.tools.internal.module.mapmaker.MapMakerInternalMap;

import java.util.AbstractCollection;
import java.util.Iterator;

public final class MapValues extends AbstractCollection {
    public final MapMakerInternalMap map;

    @Override
    public final boolean contains(Object value) {
        return this.map.containsValue(value);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return MapMakerInternalMap.c(this).toArray(array);
    }

    @Override
    public final Object[] toArray() {
        return MapMakerInternalMap.c(this).toArray();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final Iterator iterator() {
        return (Iterator)(new MapIterator(this.map, 0));
    }

    public MapValues(MapMakerInternalMap map) {
        super();
        this.map = map;
    }
}
