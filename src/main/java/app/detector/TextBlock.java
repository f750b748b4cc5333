/*
 * Message with a presence bit field, an int of flags and two repeated lists, lines and elements,
 * both starting empty from zby. The default instance is built by its field initializer and then
 * registered in the static block. zbb serves the runtime's numbered requests, with the index
 * shifted down by one.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbiy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class TextBlock extends zbuk implements zbvy {
    private static final TextBlock DEFAULT_INSTANCE = new TextBlock();
    private int bitField0;
    private int flags;
    private zbut lines = zby();
    private zbut elements = zby();

    static {
        zbD(TextBlock.class, DEFAULT_INSTANCE);
    }

    public static TextBlock defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int methodIndex, Object argument, Object secondArgument) {
        switch (methodIndex - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // zbiy is given in the layout as the element type of one of the lists.
                Object[] objArr = {"", StringTable.get(2026), zbiy.class, "", ""};
                return zbA(DEFAULT_INSTANCE, "", objArr);
            }
            case 3: {
                return new TextBlock();
            }
            case 4: {
                // The null is cast to BlockMarker only to pick that ModelBuilder constructor;
                // TextLine, TextPage and TextResult pick other overloads the same way.
                return new ModelBuilder((BlockMarker) null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
