package pg;

import android.graphics.RectF;

import com.pspdfkit.annotations.NoteAnnotation;

/** Stand-in for the PDF SDK (no registry here serves it): a note annotation with colour H. */
public class q_2 extends NoteAnnotation {
    public q_2(int pageIndex, RectF boundingBox, String contents, String iconName) {
        super(pageIndex, boundingBox, contents, iconName);
    }

    /** Sets the colour (ARGB). */
    public void H(int color) {
        c.a(10, (Object) color);
    }
}
