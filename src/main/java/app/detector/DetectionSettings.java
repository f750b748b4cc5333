/*
 * Message with a timestamp, a float threshold that new instances start at 0.5 and a flags int; zbb
 * serves its default instance, schema and builder to the zbuk runtime.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class DetectionSettings extends zbuk implements zbvy {
    private static final DetectionSettings DEFAULT_INSTANCE = new DetectionSettings();
    private long timestamp;
    private float threshold = 0.5f;
    private int flags;

    static {
        zbuk.zbD(DetectionSettings.class, DEFAULT_INSTANCE);
    }

    public static DetectionSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Runtime hook: 0 initialized flag, 2 schema, 3 new message, 4 builder, 5 default instance.
    @Override
    public final Object zbb(int op, Object arg1, Object arg2) {
        // op is one-based: op 1 maps to case 0 and op 3 to case 2, while op 2 or any op outside 1
        // to 6 lands in default and yields null.
        int opcode = op - 1;
        switch (opcode) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] args = {"", "", StringTable.get(2165)};
                return zbuk.zbA(DEFAULT_INSTANCE, "", args);
            case 3:
                return new DetectionSettings();
            case 4:
                // The int overload never reads its argument, so 0 only selects it; the builder
                // starts from DetectionSettings' default instance.
                return new RecognizerOptionsBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
