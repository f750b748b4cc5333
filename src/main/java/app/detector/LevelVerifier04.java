/*
 * Integer check, shared through INSTANCE, that accepts the five values 0 through 4; 5 or -1 return
 * false.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class LevelVerifier04 implements zbuo {
    public static final LevelVerifier04 INSTANCE = new LevelVerifier04();

    @Override
    public final boolean zba(int value) {
        return value == 0 || value == 1 || value == 2 || value == 3 || value == 4;
    }
}
