/*
 * Message with a name from StringTable entry 2159, a list and a count; its schema names
 * LanguageHint as the nested class, and its builder is RecognizerOptionsBuilder's no-argument
 * form.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class TextBlockInfo2 extends zbuk implements zbvy {
    private static final TextBlockInfo2 DEFAULT_INSTANCE = new TextBlockInfo2();
    private String name = StringTable.get(2159);
    private zbut entries = zbuk.zby();
    private int count;

    static {
        // Must follow DEFAULT_INSTANCE's initializer, since static code runs top to bottom and the
        // reverse order would register null.
        zbuk.zbD(TextBlockInfo2.class, DEFAULT_INSTANCE);
    }

    public static TextBlockInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Runtime hook: 0 initialized flag, 2 schema, 3 new message, 4 builder, 5 default instance.
    @Override
    public final Object zbb(int method, Object arg0, Object arg1) {
        // With ordinal = method - 1, method 4 becomes case 3 and returns a fresh message, and
        // method 5 becomes case 4 and returns the builder.
        int ordinal = method - 1;
        switch (ordinal) {
            case 0:
                return (byte) 1;
            case 2:
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", LanguageHint.class, ""});
            case 3:
                return new TextBlockInfo2();
            case 4:
                return new RecognizerOptionsBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
