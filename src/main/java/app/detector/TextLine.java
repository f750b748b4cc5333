/*
 * Message with bounds, confidence, flags, text and a ShapeResult, plus a presence bit field.
 * Unlike the other messages here, request 1 returns a stored initialization byte instead of a
 * fixed 1. Request 2 writes that byte, so a request 1 reflects the most recent request 2.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbagf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbdy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbjb;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class TextLine extends zbuk implements zbvy {
    private static final TextLine DEFAULT_INSTANCE;
    private int bitField0;
    private zbjb bounds;
    private zbdy confidence;
    private int flags;
    /**
     * Starts at 2, a value neither branch below writes, and request 1 returns it unchanged until
     * request 2 stores 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private zbagf text;
    private ShapeResult shape;

    static {
        TextLine textLine = new TextLine();
        DEFAULT_INSTANCE = textLine;
        zbuk.zbD(TextLine.class, textLine);
    }

    public static TextLine defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int methodIndex, Object argument, Object secondArgument) {
        switch (methodIndex - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                // ModeVerifier is passed in the layout, which ties one field to its 0-to-2 check.
                return zbA(DEFAULT_INSTANCE, "", new Object[]{StringTable.get(878), "", "", "", ModeVerifier.INSTANCE, "", ""});
            case 3:
                return new TextLine();
            case 4:
                // The null is cast to Object only to select that ModelBuilder constructor.
                return new ModelBuilder((Object) null);
            case 5:
                return DEFAULT_INSTANCE;
            // Request 2 and any unlisted index share this branch, unlike the other messages, which
            // return null. For example, a null argument stores 0, and a later request 1 then
            // returns 0.
            case 1:
            default:
                // Records the memoized initialization state.
                this.memoizedIsInitialized = argument == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
