/*
 * Builder seeded from ImageInput's default instance. Each setter calls zbn, then passes the built
 * result of its argument, taken with zbk, to a static mutator on the held message zba.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbb;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbiv;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbiy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;

public final class TextRequestBuilder extends zbuf {
    public TextRequestBuilder() {
        super(ImageInput.defaultInstance());
    }

    public final void addEntry(zbiv zbiv) {
        zbn();
        // zbk is called on the passed builder and its result is cast to zbiy. Any other result
        // type throws ClassCastException.
        ImageInput.addEntry((ImageInput) zba, (zbiy) zbiv.zbk());
    }

    public final void setConfig(zbbb zbbb) {
        zbn();
        // Same order as addEntry: zbn, then zbk, then a cast, here to zbbe.
        ImageInput.setConfig((ImageInput) zba, (zbbe) zbbb.zbk());
    }
}
