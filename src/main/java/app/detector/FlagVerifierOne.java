/*
 * Integer check, shared through INSTANCE, that accepts only 0 and 1; any other value, such as 2 or
 * -1, returns false.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class FlagVerifierOne implements zbuo {
    public static final FlagVerifierOne INSTANCE = new FlagVerifierOne();

    @Override
    public final boolean zba(int value) {
        return value == 0 || value == 1;
    }
}
