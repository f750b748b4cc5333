/*
 * Declares a small message type with an enabled flag and a label string, plus a bit field. The
 * label comes from StringTable during construction, so both fresh instances and the default
 * instance start with that value. zbb follows the shared request numbering and returns a
 * RecognizerOptionsBuilder for the builder request.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class LabelInfoMessage extends zbuk implements zbvy {
    private static final LabelInfoMessage DEFAULT_INSTANCE = new LabelInfoMessage();
    private int bitField0;
    private boolean enabled;
    /**
     * Looked up on every construction, including the one for DEFAULT_INSTANCE during class
     * initialization.
     */
    private String label = StringTable.get(7329);

    static {
        zbuk.zbD(LabelInfoMessage.class, DEFAULT_INSTANCE);
    }

    public static LabelInfoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int n, Object object, Object object2) {
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                // Holds three empty entries and no looked-up string, unlike most siblings.
                Object[] arrobject = new Object[]{"", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", arrobject);
            }
            case 3: {
                return new LabelInfoMessage();
            }
            case 4: {
                // The typed null selects the overload that takes LabelInfoTag.
                return new RecognizerOptionsBuilder((LabelInfoTag) null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}
