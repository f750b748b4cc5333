/*
 * Base for annotations that mark regions given as rects, whose bounds do not react to resizing.
 * getContentsText asks the attached document for the text under the rects on the annotation's page
 * and joins it into one string.
 */
package annotations;

import android.graphics.RectF;

import com.pspdfkit.internal.ld_2;
import com.pspdfkit.internal.q1_2;

import text.StringTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MarkupAnnotation extends QuadAnnotation {
    public MarkupAnnotation(q1_2 properties, boolean preserveValues) {
        super(properties, preserveValues);
    }

    public MarkupAnnotation(int pageIndex) {
        super(pageIndex);
    }

    @Override
    public final void adjustBoundsOnResize(RectF originalBoundingBox, RectF newBoundingBox) {
    }

    public final String getContentsText() {
        if (!isAttached()) {
            // A detached annotation has no document to read text from, so a fixed table string is
            // returned.
            return StringTable.get(6336);
        }
        ld_2 internalDocument = this.document;
        int pageIndex = getPageIndex();
        ArrayList rects = getRects();
        // Integer.MIN_VALUE means the page index was never set; then, or with no rects, the
        // document's joining step gets an empty list instead of a page query.
        List contents = (pageIndex == Integer.MIN_VALUE || rects.isEmpty()) ? Collections.emptyList() : internalDocument.a(pageIndex, rects, false);
        return internalDocument.a(contents);
    }
}
