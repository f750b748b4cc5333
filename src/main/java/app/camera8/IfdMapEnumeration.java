/*
 * Enumeration yielding four maps, one per entry of FeedBlock.KEY_GROUPS in order, each mapping
 * every key's name to that key; a repeated name within a group keeps the last key.
 */
package app.camera8;

import java.util.Enumeration;
import java.util.HashMap;

public final class IfdMapEnumeration implements Enumeration {
    public int index = 0;

    @Override
    public boolean hasMoreElements() {
        return index < 4;
    }

    @Override
    public Object nextElement() {
        HashMap result = new HashMap();
        ReferenceKey[] keys = FeedBlock.KEY_GROUPS[index];
        for (ReferenceKey k: keys) {
            result.put(k.name, k);
        }
        ++index;
        return result;
    }
}
