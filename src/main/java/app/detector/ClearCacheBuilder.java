/*
 * Builder for CacheOptions, seeded from the shared default instance. clear calls zbn first, then
 * resets the mode of the held message zba through CacheOptions.reset.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ClearCacheBuilder extends zbue implements zbvy {
    public ClearCacheBuilder() {
        super(CacheOptions.defaultInstance());
    }

    public final void clear() {
        zbn();
        CacheOptions.reset((CacheOptions) zba);
    }
}
