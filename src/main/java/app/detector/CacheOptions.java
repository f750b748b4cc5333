/*
 * Defines a message with an enabled flag and an integer mode, and keeps one shared default
 * instance that is registered with zbuk at class load. Builders come from that instance. zbb
 * answers the runtime's numbered requests.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class CacheOptions extends zbuk implements zbvy {
    private static final CacheOptions DEFAULT_INSTANCE;
    private int bitField0;
    private boolean enabled;
    /**
     * Instances start with mode 1, the same value that reset writes back.
     */
    private int mode = 1;

    static {
        CacheOptions cacheOptions = new CacheOptions();
        DEFAULT_INSTANCE = cacheOptions;
        zbuk.zbD(CacheOptions.class, cacheOptions);
    }

    public static ClearCacheBuilder newBuilder() {
        return (ClearCacheBuilder) DEFAULT_INSTANCE.zbq();
    }

    public static CacheOptions defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Sets mode back to 1 and sets bit 1 in bitField0, which marks the field as present; for
     * example, bitField0 0 becomes 1. The enabled field is left untouched.
     */
    public static void reset(CacheOptions cacheOptions) {
        cacheOptions.mode = 1;
        cacheOptions.bitField0 |= 1;
    }

    @Override
    public final Object zbb(int methodIndex, Object argument, Object secondArgument) {
        // The index is shifted down by one. Request 1 returns 1, 3 gives the field layout, 4 a new
        // instance, 5 a new builder and 6 the shared default; request 2 and unknown values return
        // null.
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zbA(DEFAULT_INSTANCE, "", new Object[]{StringTable.get(202), "", ValueValidator1.INSTANCE, ""});
            case 3:
                return new CacheOptions();
            case 4:
                return new ClearCacheBuilder();
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
