/*
 * Message type holding one list field; it registers a shared default instance with zbuk and
 * answers the runtime through zbb, whose schema names PayloadMessage as a nested class and whose
 * builder comes from the shared RecognizerOptionsBuilder.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class DetectedObjectList extends zbuk implements zbvy {
    private static final DetectedObjectList DEFAULT_INSTANCE = new DetectedObjectList();
    private zbut items = zbuk.zby();

    static {
        // Runs after the DEFAULT_INSTANCE initializer because static code executes in textual
        // order; moved above it, a null would be registered.
        zbuk.zbD(DetectedObjectList.class, DEFAULT_INSTANCE);
    }

    public static DetectedObjectList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Runtime hook: 0 initialized flag, 2 schema, 3 new message, 4 builder, 5 default instance.
    @Override
    public final Object zbb(int op, Object arg1, Object arg2) {
        int o = op - 1;
        switch (o) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {StringTable.get(6670), PayloadMessage.class};
                return zbuk.zbA(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new DetectedObjectList();
            case 4:
                // In the (int, Object) overload 17 is none of 18, 19 or 20, so it falls to
                // DetectedObjectList's default instance; the Object cast picks that overload.
                return new RecognizerOptionsBuilder(17, (Object) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
