/*
 * Message with a count, a label and a repeated list of TextBlockInfo2 items. It adds read
 * accessors and a byte-array parser on top of the usual numbered dispatch. parseFrom decodes
 * against the shared default instance, and the getters then read the fields of the decoded
 * message.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtu;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuw;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

import java.util.List;

public final class TextResult extends zbuk implements zbvy {
    private static final TextResult DEFAULT_INSTANCE;
    private int bitField0;
    private int count;
    /**
     * The label default comes from the string table and is looked up on every construction.
     */
    private String label = StringTable.get(645);
    private zbut items = zby();

    static {
        TextResult textResult = new TextResult();
        DEFAULT_INSTANCE = textResult;
        zbuk.zbD(TextResult.class, textResult);
    }

    public static TextResult defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zbb(int methodIndex, Object argument, Object secondArgument) {
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // TextBlockInfo2 is given in the layout as the element type of the items list.
                return zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", TextBlockInfo2.class});
            case 3:
                return new TextResult();
            case 4:
                return new ModelBuilder((ResultMarker) null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * zbut is a List, so the stored field itself is returned rather than a new list.
     */
    public final List getItemsList() {
        return this.items;
    }

    /**
     * Delegates to zbu with the default instance, the bytes and zbtu, and casts the result. The
     * declared zbuw is a checked exception that callers must handle.
     */
    public static TextResult parseFrom(byte[] bArr, zbtu zbtu) throws zbuw {
        return (TextResult) zbuk.zbu(DEFAULT_INSTANCE, bArr, zbtu);
    }
}
