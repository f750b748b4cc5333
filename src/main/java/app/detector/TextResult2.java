/*
 * Declares a message type with a name string, level and count ints, a flag and a zbajk infos
 * field. Its description array ends with ValueValidator2, which accepts only 0 and 1. zbb returns
 * a ModelBuilder for the builder request and null for request numbers it does not handle.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbajk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class TextResult2 extends zbuk implements zbvy {
    private static final TextResult2 DEFAULT_INSTANCE = new TextResult2();
    private int bitField0;
    /**
     * Looked up from StringTable on each construction, including the one for DEFAULT_INSTANCE.
     */
    private String name = StringTable.get(7112);
    private int level;
    private int count;
    private boolean flag;
    private zbajk infos;

    static {
        zbuk.zbD(TextResult2.class, DEFAULT_INSTANCE);
    }

    public static TextResult2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int n, Object object, Object object2) {
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                // ValueValidator2 is the last of seven entries. Its check admits only 0 and 1, the
                // same set as ValueValidator1.
                Object[] arrobject = new Object[]{"", "", "", "", "", "", ValueValidator2.INSTANCE};
                return zbuk.zbA(DEFAULT_INSTANCE, "", arrobject);
            }
            case 3: {
                return new TextResult2();
            }
            case 4: {
                // The typed null selects the ModelBuilder overload that takes TextResultTag.
                return new ModelBuilder((TextResultTag) null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}
