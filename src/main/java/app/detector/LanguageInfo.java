/*
 * Message holding a single repeated list of LanguageEntry items, which starts as the empty list
 * from zby. One default instance is made and registered with zbuk at class load. zbb serves the
 * runtime's numbered requests, with the index shifted down by one.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class LanguageInfo extends zbuk implements zbvy {
    private static final LanguageInfo DEFAULT_INSTANCE;
    private zbut languages = zbuk.zby();

    static {
        LanguageInfo languageInfo = new LanguageInfo();
        DEFAULT_INSTANCE = languageInfo;
        zbuk.zbD(LanguageInfo.class, languageInfo);
    }

    public static LanguageInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int methodIndex, Object argument, Object secondArgument) {
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // The field layout pairs a string-table entry with LanguageEntry, the element type
                // of the list.
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{StringTable.get(7579), LanguageEntry.class});
            case 3:
                return new LanguageInfo();
            case 4:
                // Builder requests get a CallbackWrapper made with 26 and null, not a builder
                // class named after this message.
                return new CallbackWrapper(26, null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
