/*
 * Declares a message type with a single entries field, created through zbuk.zby, whose description
 * array names TimeRange.class. zbb answers the same numbered requests as its siblings. For the
 * builder request it returns a RecognizerOptionsBuilder built with the numeric selector 20.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class EntryList extends zbuk implements zbvy {
    private static final EntryList DEFAULT_INSTANCE = new EntryList();
    /**
     * Set per instance through zbuk.zby instead of being left null, so it is non-null unless
     * reassigned.
     */
    private zbut entries = zbuk.zby();

    static {
        zbuk.zbD(EntryList.class, DEFAULT_INSTANCE);
    }

    public static EntryList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int n, Object object, Object object2) {
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                // Unlike most siblings, this array carries a class reference, TimeRange.class,
                // next to the looked-up string.
                Object[] arrobject = new Object[]{StringTable.get(7035), TimeRange.class};
                return zbuk.zbA(DEFAULT_INSTANCE, "", arrobject);
            }
            case 3: {
                return new EntryList();
            }
            case 4: {
                // PayloadMessage passes 18 and TimeRange 19 to this same constructor, so the
                // number is the only argument that differs between the three.
                return new RecognizerOptionsBuilder(20, null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}
