/*
 * Integer check, shared through INSTANCE, that accepts only 0 and 1; 2 or -1 return false.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class OptionVerifier implements zbuo {
    public static final OptionVerifier INSTANCE = new OptionVerifier();

    @Override
    public final boolean zba(int value) {
        return value == 0 || value == 1;
    }
}
