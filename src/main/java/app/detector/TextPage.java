/*
 * Message holding a config, metadata, a label and three repeated lists: blocks, lines and
 * elements. Its single default instance is registered at class load, and builders come from
 * ModelBuilder. zbb serves the runtime's numbered requests, with the index shifted down by one.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbmm;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import text.StringTable;

public final class TextPage extends zbuk implements zbvy {
    private static final TextPage DEFAULT_INSTANCE;
    private int bitField0;
    private zbbe config;
    private zbmm metadata;
    /**
     * The label starts from a string-table entry. That lookup runs on every construction,
     * including the default instance's.
     */
    private String label = StringTable.get(731);
    /**
     * All three lists start from zby, so a new page holds no blocks, lines or elements.
     */
    private zbut blocks = zbuk.zby();
    private zbut lines = zbuk.zby();
    private zbut elements = zbuk.zby();

    static {
        TextPage textPage = new TextPage();
        DEFAULT_INSTANCE = textPage;
        zbuk.zbD(TextPage.class, textPage);
    }

    public static TextPage defaultInstance() {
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
                // Request 3 returns the field layout that zbA builds from the default instance.
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new TextPage();
            case 4:
                // The null is cast to PageMarker only to choose that ModelBuilder overload.
                return new ModelBuilder((PageMarker) null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
