/*
 * Accepts exactly the int values 0, 1 and 2 and rejects all others. ScoreSettings places its
 * shared instance in its field-description array.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class ValueValidator0 implements zbuo {
    public static final ValueValidator0 INSTANCE = new ValueValidator0();

    @Override
    public final boolean zba(int n) {
        return n == 0 || n == 1 || n == 2;
    }
}
