/*
 * Declares a message type with a title string read from StringTable, a visible flag, a ColorInfo
 * shape and a zbajk elements field, plus a bit field. Every constructed instance performs the
 * StringTable lookup, including the default one built during class initialization. zbb follows the
 * sibling numbering and yields a ModelBuilder for the builder request.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbajk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class ShapeResult extends zbuk implements zbvy {
    private static final ShapeResult DEFAULT_INSTANCE = new ShapeResult();
    private int bitField0;
    private String title = StringTable.get(6908);
    private boolean visible;
    private ColorInfo shape;
    private zbajk elements;

    static {
        zbuk.zbD(ShapeResult.class, DEFAULT_INSTANCE);
    }

    public static ShapeResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int n, Object object, Object object2) {
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                // Five entries, all empty, so this array carries neither a looked-up string nor a
                // class reference.
                Object[] arrobject = new Object[]{"", "", "", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", arrobject);
            }
            case 3: {
                return new ShapeResult();
            }
            case 4: {
                // The typed null selects the ModelBuilder overload that takes ShapeResultTag.
                return new ModelBuilder((ShapeResultTag) null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        // Request 2 and any number outside 1 to 6 return null.
        return null;
    }
}
