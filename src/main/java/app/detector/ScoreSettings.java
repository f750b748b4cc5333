package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

/**
 * Declares a message type holding nine numeric and boolean settings, eight of which start at
 * non-zero values: -1, 0.3, 5, 0.5, 1, true, 0.85 and true. Only scaleFactor starts at zero. Its
 * description array includes ValueValidator0.INSTANCE, which accepts only 0, 1 and 2. zbb answers
 * the shared request numbering and returns a RecognizerOptionsBuilder for the builder request.
 */
public final class ScoreSettings extends zbuk implements zbvy {
    private static final ScoreSettings DEFAULT_INSTANCE = new ScoreSettings();
    private int bitField0;
    /**
     * Starts at -1, so a fresh instance differs from an all-zero one in this field as well.
     */
    private int modelType = -1;
    private float scaleFactor;
    private float threshold = 0.3f;
    private int maxCount = 5;
    private float iouThreshold = 0.5f;
    private int mode = 1;
    private boolean useCache = true;
    private float confidence = 0.85f;
    private boolean enableTracking = true;

    static {
        zbuk.zbD(ScoreSettings.class, DEFAULT_INSTANCE);
    }

    public static ScoreSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int n, Object object, Object object2) {
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                // ValueValidator0 takes the seventh of eleven slots. Its zba accepts only 0, 1 and
                // 2, so any value checked through it outside that set is rejected.
                Object[] arrobject = new Object[]{StringTable.get(7719), "", "", "", "", "", ValueValidator0.INSTANCE, "", "", "", ""};
                return zbuk.zbA(DEFAULT_INSTANCE, "", arrobject);
            }
            case 3: {
                return new ScoreSettings();
            }
            case 4: {
                // The typed null selects the overload that takes ScoreSettingsTag.
                return new RecognizerOptionsBuilder((ScoreSettingsTag) null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}
