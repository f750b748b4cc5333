/*
 * Integer check, shared through INSTANCE, that accepts 0, 1 and 2; any other value, such as 3,
 * returns false.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class StatusVerifier implements zbuo {
    public static final StatusVerifier INSTANCE = new StatusVerifier();

    @Override
    public final boolean zba(int value) {
        return value == 0 || value == 1 || value == 2;
    }
}
