/*
 * Integer check, shared through INSTANCE, that accepts only 0 and 2; 1, 3 and negative values
 * return false.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class FlagVerifierTwo implements zbuo {
    public static final FlagVerifierTwo INSTANCE = new FlagVerifierTwo();

    @Override
    public final boolean zba(int value) {
        return value == 0 || value == 2;
    }
}
