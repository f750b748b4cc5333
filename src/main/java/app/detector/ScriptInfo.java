/*
 * Message holding one repeated list of ScriptEntry items. Its default instance is created by the
 * field initializer, which runs before the static block, so zbD always receives a non-null
 * instance. zbb shifts the request index down by one and answers each known request.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class ScriptInfo extends zbuk implements zbvy {
    private static final ScriptInfo DEFAULT_INSTANCE = new ScriptInfo();
    private zbut entries = zby();

    static {
        zbD(ScriptInfo.class, DEFAULT_INSTANCE);
    }

    public static ScriptInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int methodIndex, Object argument, Object secondArgument) {
        switch (methodIndex - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // The layout pairs a string-table entry with ScriptEntry, the list's element type.
                Object[] objArr = {StringTable.get(415), ScriptEntry.class};
                return zbA(DEFAULT_INSTANCE, "", objArr);
            }
            case 3: {
                return new ScriptInfo();
            }
            case 4: {
                // Builder requests return ModelBuilder(7, 0); request 2 and unknown indexes fall
                // to default and return null.
                return new ModelBuilder(7, 0);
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
