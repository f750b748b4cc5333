/*
 * Accepts only the int values 0 and 1. TextResult2 places its shared instance last in its
 * field-description array.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class ValueValidator2 implements zbuo {
    public static final ValueValidator2 INSTANCE = new ValueValidator2();

    @Override
    public final boolean zba(int n) {
        return n == 0 || n == 1;
    }
}
