package pg;

import android.graphics.RectF;

import com.pspdfkit.annotations.HighlightAnnotation;

import java.util.List;

/** Stand-in for the PDF SDK (no registry here serves it): a highlight annotation with colour H and contents I. */
public class l_2 extends HighlightAnnotation {
    public l_2(int pageIndex, List<RectF> rects) {
        super(pageIndex, rects);
    }

    /** Sets the colour (ARGB). */
    public void H(int color) {
        c.a(10, (Object) color);
    }

    /** Sets the text contents. */
    public void I(String contents) {
        setContents(contents);
    }
}
