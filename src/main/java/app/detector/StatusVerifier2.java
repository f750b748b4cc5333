/*
 * Stateless zbuo check accepting only the ints 0 to 3; ResultSettings' schema holds its shared
 * INSTANCE.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class StatusVerifier2 implements zbuo {
    public static final StatusVerifier2 INSTANCE = new StatusVerifier2();

    @Override
    public final boolean zba(int result) {
        return result == 0 || result == 1 || result == 2 || result == 3;
    }
}
