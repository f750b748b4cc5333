/*
 * Shared ListHeaderBlock singleton; its toString returns StringTable entry 2150.
 */
package app.https;

import text.StringTable;

public final class DefaultInstance implements ListHeaderBlock {
    public static final DefaultInstance instance = new DefaultInstance();

    public final String toString() {
        return StringTable.get(2150);
    }
}
