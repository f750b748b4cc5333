/*
 * Message with a tag starting from StringTable entry 2171 plus two ints; it registers its default
 * instance with zbuk, and TextBlockInfo2's schema names it as a nested class.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class LanguageHint extends zbuk implements zbvy {
    private static final LanguageHint DEFAULT_INSTANCE = new LanguageHint();
    private String tag = StringTable.get(2171);
    private int code;
    private int kind;

    static {
        zbuk.zbD(LanguageHint.class, DEFAULT_INSTANCE);
    }

    public static LanguageHint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Runtime hook: 0 initialized flag, 2 schema, 3 new message, 4 builder, 5 default instance.
    @Override
    public final Object zbb(int sel, Object arg1, Object arg2) {
        switch (sel - 1) {
            case 0:
                return (byte) 1;

            case 2: {
                // Three empty-string entries and no class entries, unlike the schemas here that
                // list a nested class.
                Object[] parts = {"", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", parts);
            }

            case 3:
                return new LanguageHint();

            case 4:
                // The Object cast steers the call to the generic overload, which ignores its
                // argument and starts from LanguageHint's default instance.
                return new RecognizerOptionsBuilder((Object) null);

            case 5:
                return DEFAULT_INSTANCE;

            default:
                return null;
        }
    }
}
