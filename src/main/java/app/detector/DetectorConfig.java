/*
 * Declares a message type holding one ConfigOptions field and a bit field, with a shared default
 * instance registered with zbuk.zbD when the class loads. Its zbb method answers numbered
 * requests: 1 yields the constant flag 1, 3 a field-description array, 4 a new empty instance, 5 a
 * ModelBuilder and 6 the default instance.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class DetectorConfig extends zbuk implements zbvy {
    private static final DetectorConfig DEFAULT_INSTANCE = new DetectorConfig();
    private int bitField0;
    private ConfigOptions options;

    static {
        zbuk.zbD(DetectorConfig.class, DEFAULT_INSTANCE);
    }

    public static DetectorConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int n, Object object, Object object2) {
        switch (n - 1) {
            case 0: {
                // Always 1 and ignores both arguments, unlike DetectionResult, which stores this
                // flag in a field.
                return (byte)1;
            }
            case 2: {
                Object[] arrobject = new Object[]{StringTable.get(7691), ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", arrobject);
            }
            case 3: {
                return new DetectorConfig();
            }
            case 4: {
                // The typed null selects the ModelBuilder overload that takes DetectorConfigTag.
                return new ModelBuilder((DetectorConfigTag) null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        // Request 2 and any number outside 1 to 6 end here with null.
        return null;
    }
}
