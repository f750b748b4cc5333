package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.internal.q1_2;

import java.util.Date;
import java.util.UUID;

/** Stand-in for the PDF SDK (no registry here serves it): an annotation on a page, kept as data in its
 * property store {@link #c}. Nothing is rendered.
 */
public abstract class Annotation {
    public final q1_2 c = new q1_2();

    protected Annotation(int pageIndex) {
        c.a(1, (Object) pageIndex);
        c.a(2, UUID.randomUUID().toString());
        c.a(7, new Date());
    }

    public abstract AnnotationType getType();

    public int getPageIndex() {
        return c.a(1, -1);
    }

    /** The bounding box in PDF coordinates, also copied into outRect when one is given. */
    public RectF getBoundingBox(RectF outRect) {
        RectF box = c.a(9, RectF.class, new RectF());
        if (outRect == null) {
            return new RectF(box);
        }
        outRect.set(box);
        return outRect;
    }

    public void setBoundingBox(RectF boundingBox) {
        c.a(9, new RectF(boundingBox));
    }

    public String getContents() {
        return c.d(3);
    }

    public void setContents(String contents) {
        c.a(3, contents);
    }

    /** Sets the colour (ARGB). */
    public void setColor(int color) {
        c.a(10, (Object) color);
    }
}
