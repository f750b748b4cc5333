/*
 * Message with a label that starts as StringTable entry 6308, a version and an enabled flag; its
 * default instance is registered with zbuk and zbb answers the runtime's calls.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class FeatureFlags extends zbuk implements zbvy {
    private static final FeatureFlags DEFAULT_INSTANCE = new FeatureFlags();
    private String label = StringTable.get(6308);
    private int version;
    private boolean enabled;

    static {
        zbuk.zbD(FeatureFlags.class, DEFAULT_INSTANCE);
    }

    public static FeatureFlags getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Runtime hook: 0 initialized flag, 2 schema, 3 new message, 4 builder, 5 default instance.
    @Override
    public final Object zbb(int which, Object a, Object b) {
        switch (which - 1) {
            case 0:
                // Always reports the message as initialized, since this type keeps no stored flag
                // for the default branch to update.
                return (byte) 1;
            case 2:
                Object[] _data = {"", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", _data);
            case 3:
                return new FeatureFlags();
            case 4:
                // The ConfigK-typed null selects the overload that starts from FeatureFlags'
                // default instance; a bare null would match several reference overloads.
                return new RecognizerOptionsBuilder((ConfigK) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
