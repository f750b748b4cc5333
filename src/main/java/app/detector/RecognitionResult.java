/*
 * Message with many fields and a stored initialized flag: zbb reports that flag on op 1 and
 * overwrites it on any op it does not handle, while ops 3 to 6 give the schema, a new instance,
 * the builder and the default instance.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbagf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbq;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbcz;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbhg;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbiy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class RecognitionResult extends zbuk implements zbvy {
    private static final RecognitionResult DEFAULT_INSTANCE = new RecognitionResult();
    private int flags;
    private Object payload;
    private boolean valid;
    private zbiy items;
    private boolean stable;
    private zbhg config;
    private float certainty;
    private boolean debug;
    private boolean verified;
    private boolean filter;
    private float angle;
    private int mode;
    private zbbq options;
    private int kind = 0;
    /**
     * Starts at 2, a value the default branch never writes, so it stays distinguishable until a
     * result is first stored.
     */
    private byte initialized = 2;
    private int maxResults = -1;

    static {
        zbuk.zbD(RecognitionResult.class, DEFAULT_INSTANCE);
    }

    public static RecognitionResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Runtime hook: 0 initialized flag, 2 schema, 3 new message, 4 builder, 5 default instance;
    // any other call stores the initialized flag.
    @Override
    public final Object zbb(int op, Object arg1, Object arg2) {
        int o = op - 1;
        switch (o) {
            case 0:
                return initialized;
            case 2:
                // Seventeen entries: StringTable entry 2177 first, zbagf fourth and zbcz last,
                // with empty strings between.
                Object[] objArr = {StringTable.get(2177), "", "", zbagf.class, "", "", "", "", "", "", "",
                        "", "", "", "", "", zbcz.class};
                return zbuk.zbA(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new RecognitionResult();
            case 4:
                // A null cast to a_2 picks the one-argument a_2 overload, which starts from
                // RecognitionResult's default instance.
                return new RecognizerOptionsBuilder((kotlin.reflect.jvm.internal.impl.builtins.a_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Example: op 2 with a non-null arg1 sets the flag to 1 and a later op 1 returns
                // 1; a null arg1 stores 0 instead.
                initialized = arg1 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
