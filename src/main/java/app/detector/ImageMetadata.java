/*
 * Message with flags, a locale starting from StringTable entry 2181, a timestamp and two lists; it
 * registers its default instance with zbuk, and zbb gives the runtime a schema that names
 * SettingsZ as a nested class.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class ImageMetadata extends zbuk implements zbvy {
    private static final ImageMetadata DEFAULT_INSTANCE = new ImageMetadata();
    private int flags;
    private String locale = StringTable.get(2181);
    private long timestamp;
    private zbut ranges = zbuk.zby();
    private zbut tags = zbuk.zby();

    static {
        zbuk.zbD(ImageMetadata.class, DEFAULT_INSTANCE);
    }

    public static ImageMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Runtime hook: 0 initialized flag, 2 schema, 3 new message, 4 builder, 5 default instance.
    @Override
    public final Object zbb(int methodToCall, Object arg0, Object arg1) {
        // No case 1 exists, so methodToCall 2 falls to default and returns null, as do values
        // outside 1 to 6.
        int step = methodToCall - 1;
        switch (step) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] params = {
                        "",
                        "",
                        "",
                        "",
                        SettingsZ.class,
                        ""
                };
                return zbuk.zbA(DEFAULT_INSTANCE, "", params);
            case 3:
                return new ImageMetadata();
            case 4:
                // In the (int, int) overload mode 5 picks ImageMetadata's default instance, mode 6
                // would pick SettingsZ's, and the second argument is never read.
                return new RecognizerOptionsBuilder(5, 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
