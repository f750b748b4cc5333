/*
 * Records a size and starts with an empty HashMap of entries.
 */
package app.detector;

import java.util.HashMap;

public final class ResultCache {
    public final HashMap entries;
    public final int size;

    public ResultCache(int size) {
        this.size = size;
        this.entries = new HashMap();
    }
}
