/*
 * Declares a message type with an int kind, an Object-typed value and an items field, plus a bit
 * field. Its field-description array is the only one here that references two classes, zbbq and
 * zbaja. zbb returns a ModelBuilder for the builder request and otherwise follows the sibling
 * numbering, returning null for unhandled numbers.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbaja;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbq;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbiy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class LabelResult extends zbuk implements zbvy {
    private static final LabelResult DEFAULT_INSTANCE = new LabelResult();
    private int bitField0;
    /**
     * Set to 0 explicitly, the same as the int default, while value starts as null.
     */
    private int kind = 0;
    private Object value;
    private zbiy items;

    static {
        zbuk.zbD(LabelResult.class, DEFAULT_INSTANCE);
    }

    public static LabelResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int n, Object object, Object object2) {
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                // The two class references follow the looked-up string and three empty entries,
                // six entries in all.
                Object[] arrobject = new Object[]{StringTable.get(7402), "", "", "", zbbq.class, zbaja.class};
                return zbuk.zbA(DEFAULT_INSTANCE, "", arrobject);
            }
            case 3: {
                return new LabelResult();
            }
            case 4: {
                // The typed null selects the ModelBuilder overload that takes LabelResultTag.
                return new ModelBuilder((LabelResultTag) null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}
