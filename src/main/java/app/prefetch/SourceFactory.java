/*
 * Static factory for hs.a_2. It rejects a null source with NullPointerException, then passes limit
 * and prefetch, each with a label, to e_2.Y before constructing the result.
 */
package app.prefetch;

import androidx.annotation.NonNull;
import androidx.camera.core.e_2;

import text.StringTable;

import ot.b_2;

public abstract class SourceFactory {
    public static hs.a_2 create(@NonNull b_2 source, int limit, int prefetch) {
        if (source == null) {
            throw new NullPointerException("source");
        } else {
            e_2.Y(limit, StringTable.get(370));
            e_2.Y(prefetch, "prefetch");
            return new hs.a_2(source, limit, prefetch);
        }
    }
}
