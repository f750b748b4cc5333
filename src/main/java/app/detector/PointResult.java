/*
 * Declares a message type with weight and code ints, a zbajk values field and a tag string read
 * from StringTable. code starts at 93, so both a fresh instance and the default instance report 93
 * until it is changed. zbb returns a ModelBuilder for the builder request.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbajk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class PointResult extends zbuk implements zbvy {
    private static final PointResult DEFAULT_INSTANCE = new PointResult();
    private int bitField0;
    private int weight;
    /**
     * The start value is not zero, so any check that treats 0 as unset would misread a fresh
     * instance, which holds 93.
     */
    private int code = 93;
    private zbajk values;
    /**
     * Looked up on every construction, the default instance included.
     */
    private String tag = StringTable.get(7250);

    static {
        zbuk.zbD(PointResult.class, DEFAULT_INSTANCE);
    }

    public static PointResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int n, Object object, Object object2) {
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] arrobject = new Object[]{"", "", "", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", arrobject);
            }
            case 3: {
                return new PointResult();
            }
            case 4: {
                // The typed null selects the ModelBuilder overload that takes PointResultTag.
                return new ModelBuilder((PointResultTag) null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}
