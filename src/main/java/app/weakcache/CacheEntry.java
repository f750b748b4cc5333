/*
 * A Map.Entry over a key and value that writes through to its MapMakerInternalMap. setValue puts
 * the new value into the map under the same key and also updates the local value field. equals
 * compares both key and value, hashCode is key hash XOR value hash, and toString joins key, a
 * StringTable entry and value.
 */
package app.weakcache;

import com.belritra.datacapture.tools.internal.module.mapmaker.MapMakerInternalMap;

import text.StringTable;

import java.util.Map;

public final class CacheEntry implements Map.Entry {
    public final MapMakerInternalMap map;
    public final Object key;
    public Object value;

    public final String describe() {
        StringBuilder builder = (new StringBuilder()).append(this.key);
        String part = StringTable.get(1289);
        return builder.append(part).append(this.value).toString();
    }

    @Override
    public final boolean equals(Object other) {
        if(other instanceof Map.Entry) {
            Object otherKey = ((Map.Entry)other).getKey();
            // key and value are dereferenced directly, so both must be non-null. A null in either
            // throws NullPointerException here and in hashCode.
            if(this.key.equals(otherKey) && this.value.equals(((Map.Entry)other).getValue())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public final Object setValue(Object newValue) {
        // Returns what map.put returned, which is the map's previous value for the key. That can
        // differ from this.value if the map changed after this entry was made.
        Object previous = this.map.put(this.key, newValue);
        this.value = newValue;
        return previous;
    }

    @Override
    public final String toString() {
        return this.describe();
    }

    public CacheEntry(MapMakerInternalMap map, Object key, Object value) {
        super();
        this.map = map;
        this.key = key;
        this.value = value;
    }
}
