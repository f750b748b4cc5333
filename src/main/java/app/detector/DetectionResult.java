/*
 * Declares a message type whose behavior comes from one dispatch method: the superclass calls zbb
 * with a request number and gets back an initialized flag, a field-description array, a fresh
 * instance, a builder or the shared default instance. The default instance is built during class
 * initialization and registered with zbuk.zbD before getDefaultInstance can return it. Unlike the
 * sibling types here, this one keeps its initialized flag in a mutable field instead of returning
 * a constant.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbagf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbiy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class DetectionResult extends zbuk implements zbvy {
    private static final DetectionResult DEFAULT_INSTANCE = new DetectionResult();
    private int bitField0;
    private zbiy location;
    private zbiy extra;
    private zbagf metadata;
    private zbbk source;
    /**
     * Starts at 2, which is neither 0 nor 1. Case 0 of zbb returns it as stored, and the default
     * branch overwrites it with 0 or 1.
     */
    private byte memoizedIsInitialized = 2;

    static {
        zbuk.zbD(DetectionResult.class, DEFAULT_INSTANCE);
    }

    public static DetectionResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int n, Object object, Object object2) {
        // Requests are numbered from 1, so request 1 maps to case 0, request 3 to case 2 and so
        // on. Request 2 (case 1) has no case of its own and reaches the default branch, as does
        // any number outside 1 to 6.
        switch (n - 1) {
            case 0: {
                return this.memoizedIsInitialized;
            }
            case 2: {
                Object[] arrobject = new Object[]{"", StringTable.get(7356), "", "", ""};
                // The array is rebuilt on every call rather than cached, so each request of this
                // kind allocates a new one.
                return zbuk.zbA(DEFAULT_INSTANCE, "", arrobject);
            }
            case 3: {
                return new DetectionResult();
            }
            case 4: {
                // Casting null to DetectionResultTag picks the matching RecognizerOptionsBuilder
                // constructor overload. An untyped null would be ambiguous between overloads.
                return new RecognizerOptionsBuilder((DetectionResultTag) null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                // Any other request stores whether an argument was passed as the initialized flag.
                this.memoizedIsInitialized = object == null ? (byte)0 : (byte)1;
                return null;
            }
        }
    }
}
