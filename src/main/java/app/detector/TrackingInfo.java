/*
 * Declares a message type with an idList field, created through zbuk.zby like EntryList's entries,
 * and a long timestamp, plus a bit field. zbb follows the shared numbering. For the builder
 * request it returns a RecognizerOptionsBuilder chosen by a typed null.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class TrackingInfo extends zbuk implements zbvy {
    private static final TrackingInfo DEFAULT_INSTANCE = new TrackingInfo();
    private int bitField0;
    /**
     * Set per instance through zbuk.zby rather than left null, so the field is non-null unless
     * reassigned.
     */
    private zbut idList = zbuk.zby();
    private long timestamp;

    static {
        zbuk.zbD(TrackingInfo.class, DEFAULT_INSTANCE);
    }

    public static TrackingInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int n, Object object, Object object2) {
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                // As in TimeRange, the looked-up string is the last entry.
                Object[] arrobject = new Object[]{"", "", StringTable.get(7393)};
                return zbuk.zbA(DEFAULT_INSTANCE, "", arrobject);
            }
            case 3: {
                return new TrackingInfo();
            }
            case 4: {
                // The typed null selects the overload that takes TrackingInfoTag.
                return new RecognizerOptionsBuilder((TrackingInfoTag) null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}
