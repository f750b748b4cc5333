/*
 * Message holding a DetectionResult, zbbe and zbbk values, a strict flag, flags and a stored
 * initialized flag; unlike the others its builder is ModelBuilder, whose no-argument form starts
 * from this type's default instance.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class TextRecognitionOptions extends zbuk implements zbvy {
    private static final TextRecognitionOptions DEFAULT_INSTANCE = new TextRecognitionOptions();
    private DetectionResult settings;
    private zbbe source;
    private zbbk target;
    private boolean strict;
    private int flags;
    /**
     * Starts at 2, which the default branch never stores, so a recorded 0 or 1 can be told apart
     * from no record.
     */
    private byte initialized = 2;

    static {
        zbuk.zbD(TextRecognitionOptions.class, DEFAULT_INSTANCE);
    }

    public static TextRecognitionOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Runtime hook: 0 initialized flag, 2 schema, 3 new message, 4 builder, 5 default instance;
    // any other call stores the initialized flag.
    @Override
    public final Object zbb(int arg0, Object arg1, Object arg2) {
        int adjusted = arg0 - 1;
        switch (adjusted) {
            case 0:
                return Byte.valueOf(this.initialized);
            // default is written before cases 2 to 5, but Java still matches those cases first;
            // only arg0 2 and values outside 1 to 6 reach it.
            default:
                this.initialized = (arg1 == null) ? (byte) 0 : (byte) 1;
                return null;
            case 3:
                return new TextRecognitionOptions();
            case 4:
                return new ModelBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 2:
                Object[] pairs = {"", StringTable.get(6197), "", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", pairs);
        }
    }
}
