/*
 * Declares a message type with an int mode, a format string read from StringTable at construction
 * and an Object-typed payload. Its description array names EntryList.class, linking this type to
 * EntryList in the field metadata handed to zbA. The builder request returns a
 * RecognizerOptionsBuilder made with selector 18.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class PayloadMessage extends zbuk implements zbvy {
    private static final PayloadMessage DEFAULT_INSTANCE = new PayloadMessage();
    private int bitField0;
    private int mode = 0;
    /**
     * Read on each construction. DEFAULT_INSTANCE receives it during static initialization, before
     * the static block registers that instance with zbD.
     */
    private String format = StringTable.get(6628);
    private Object payload;

    static {
        zbuk.zbD(PayloadMessage.class, DEFAULT_INSTANCE);
    }

    public static PayloadMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int n, Object object, Object object2) {
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                // EntryList.class comes after four empty entries. It is the only class reference
                // in this array.
                Object[] arrobject = new Object[]{"", "", "", "", EntryList.class};
                return zbuk.zbA(DEFAULT_INSTANCE, "", arrobject);
            }
            case 3: {
                return new PayloadMessage();
            }
            case 4: {
                // Here 18 sits beside TimeRange's 19 and EntryList's 20 in the same constructor.
                return new RecognizerOptionsBuilder(18, null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}
