package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.utils.PdfUtils;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the PDF SDK (no registry here serves it): a text highlight over one or more rectangles;
 * its bounding box is their union.
 */
public class HighlightAnnotation extends Annotation {
    public HighlightAnnotation(int pageIndex, List<RectF> rects) {
        super(pageIndex);
        setRects(rects);
    }

    @Override
    public AnnotationType getType() {
        return AnnotationType.HIGHLIGHT;
    }

    public List<RectF> getRects() {
        List<?> rects = c.a(100, List.class);
        List<RectF> copy = new ArrayList<>();
        if (rects != null) {
            for (Object r : rects) {
                copy.add(new RectF((RectF) r));
            }
        }
        return copy;
    }

    public void setRects(List<RectF> rects) {
        List<RectF> copy = new ArrayList<>();
        for (RectF r : rects) {
            copy.add(new RectF(r));
        }
        c.a(100, copy);
        setBoundingBox(PdfUtils.createPdfRectUnion(copy));
    }

    /** The text under the highlight: none, as no text is read from the page here. */
    public String getHighlightedText() {
        return c.d(101);
    }
}
