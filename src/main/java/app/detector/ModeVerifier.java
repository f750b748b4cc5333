/*
 * Integer check, shared through INSTANCE, that accepts 0, 1 and 2; TextLine passes it in its field
 * layout.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class ModeVerifier implements zbuo {
    public static final ModeVerifier INSTANCE = new ModeVerifier();

    @Override
    public final boolean zba(int value) {
        return value == 0 || value == 1 || value == 2;
    }
}
