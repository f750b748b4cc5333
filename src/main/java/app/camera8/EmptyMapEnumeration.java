/*
 * Enumeration yielding exactly four new empty HashMaps, one per nextElement call, then reporting
 * no more elements.
 */
package app.camera8;

import java.util.Enumeration;
import java.util.HashMap;

public final class EmptyMapEnumeration implements Enumeration {
    public int index = 0;

    @Override
    public boolean hasMoreElements() {
        return index < 4;
    }

    @Override
    public Object nextElement() {
        ++index;
        return new HashMap();
    }
}
