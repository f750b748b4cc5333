/*
 * Declares a message type that groups seven fields of distinct nested types with one boolean, all
 * behind a bit field. As with the sibling types, one default instance is registered with zbuk.zbD
 * at class load. The zbb method maps request numbers 1, 3, 4, 5 and 6 to an initialized flag,
 * field descriptions, a new instance, a RecognizerOptionsBuilder and the default instance.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class DetectorOptions extends zbuk implements zbvy {
    private static final DetectorOptions DEFAULT_INSTANCE = new DetectorOptions();
    private int bitField0;
    private DetectedObjectList settings;
    private TextRequest detectorParams;
    private ScriptInfo scoreConfig;
    private DetectionSettings header;
    private FeatureFlags pageInfo;
    private LayoutSettings layoutInfo;
    private boolean enabled;
    private LabelInfoMessage languageHint;

    static {
        zbuk.zbD(DetectorOptions.class, DEFAULT_INSTANCE);
    }

    public static DetectorOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int n, Object object, Object object2) {
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                // Nine entries: one looked-up string followed by eight empty ones, built fresh on
                // every call.
                Object[] arrobject = new Object[]{StringTable.get(7687), "", "", "", "", "", "", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", arrobject);
            }
            case 3: {
                return new DetectorOptions();
            }
            case 4: {
                // The typed null selects the RecognizerOptionsBuilder overload that takes
                // DetectorOptionsTag.
                return new RecognizerOptionsBuilder((DetectorOptionsTag) null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        // Request 2 and any unhandled number return null.
        return null;
    }
}
