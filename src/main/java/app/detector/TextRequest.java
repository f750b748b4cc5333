/*
 * Message holding one repeated list whose element type in the layout is MeetingErrorCallback. The
 * default instance comes from its field initializer and is registered in the static block. zbb
 * shifts the request index down by one, and request 2 or any unknown index returns null.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class TextRequest extends zbuk implements zbvy {
    private static final TextRequest DEFAULT_INSTANCE = new TextRequest();
    private zbut entries = zby();

    static {
        zbD(TextRequest.class, DEFAULT_INSTANCE);
    }

    public static TextRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int methodIndex, Object argument, Object secondArgument) {
        switch (methodIndex - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // The layout pairs a string-table entry with MeetingErrorCallback as the list's
                // element type.
                Object[] objArr = {StringTable.get(1150), MeetingErrorCallback.class};
                return zbA(DEFAULT_INSTANCE, "", objArr);
            }
            case 3: {
                return new TextRequest();
            }
            case 4: {
                // Builder requests return CallbackWrapper(4, 0), the same wrapper class
                // LanguageInfo uses with other arguments.
                return new CallbackWrapper(4, 0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
