/*
 * Message whose kind starts at 2, with text from StringTable entry 6060 and two ints; its schema
 * includes StatusVerifier2.INSTANCE, whose check accepts only 0 to 3, and its builder comes from
 * the ConfigN overload.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class ResultSettings extends zbuk implements zbvy {
    private static final ResultSettings DEFAULT_INSTANCE = new ResultSettings();
    private int kind = 2;
    private String text = StringTable.get(6060);
    private int certainty;
    private int dpi;

    static {
        zbuk.zbD(ResultSettings.class, DEFAULT_INSTANCE);
    }

    public static ResultSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Runtime hook: 0 initialized flag, 2 schema, 3 new message, 4 builder, 5 default instance.
    @Override
    public final Object zbb(int which, Object first, Object second) {
        int _which = which - 1;
        switch (_which) {
            case 0:
                return (byte) 1;
            case 2:
                // The verifier sits third of five entries, between empty strings, and is the
                // shared singleton rather than a new object.
                Object[] objectInfoArr = {"", "", StatusVerifier2.INSTANCE, "",
                        ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", objectInfoArr);
            case 3:
                return new ResultSettings();
            case 4:
                // Cast to ConfigN because several reference overloads would otherwise match a bare
                // null.
                return new RecognizerOptionsBuilder((ConfigN) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
