package com.pspdfkit.utils;

import android.graphics.RectF;

import java.util.List;

/** Stand-in for the PDF SDK (no registry here serves it): helpers on PDF rectangles (y grows upward, so top >= bottom). */
public final class PdfUtils {
    private PdfUtils() {}

    /** The smallest PDF rectangle holding all the given ones. */
    public static RectF createPdfRectUnion(List<RectF> rects) {
        RectF union = null;
        for (RectF r : rects) {
            if (union == null) {
                union = new RectF(r);
            } else {
                union.left = Math.min(union.left, r.left);
                union.right = Math.max(union.right, r.right);
                union.top = Math.max(union.top, r.top);
                union.bottom = Math.min(union.bottom, r.bottom);
            }
        }
        return union != null ? union : new RectF();
    }
}
