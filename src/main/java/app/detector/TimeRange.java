/*
 * Declares a message type holding two long values, startTime and endTime, plus a bit field.
 * EntryList names this class in its own description array. The builder request returns a
 * RecognizerOptionsBuilder made with selector 19.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class TimeRange extends zbuk implements zbvy {
    private static final TimeRange DEFAULT_INSTANCE = new TimeRange();
    private int bitField0;
    /**
     * Both longs start at 0, and nothing here requires endTime to be at or after startTime.
     */
    private long startTime;
    private long endTime;

    static {
        zbuk.zbD(TimeRange.class, DEFAULT_INSTANCE);
    }

    public static TimeRange getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int n, Object object, Object object2) {
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                // Here the looked-up string comes last rather than first.
                Object[] arrobject = new Object[]{"", "", StringTable.get(6903)};
                return zbuk.zbA(DEFAULT_INSTANCE, "", arrobject);
            }
            case 3: {
                return new TimeRange();
            }
            case 4: {
                // 19 falls between PayloadMessage's 18 and EntryList's 20 for the same
                // constructor.
                return new RecognizerOptionsBuilder(19, null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}
