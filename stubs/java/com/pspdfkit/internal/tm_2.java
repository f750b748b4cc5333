package com.pspdfkit.internal;

import android.graphics.PointF;
import android.graphics.RectF;

import annotations.Annotation;

import com.pspdfkit.annotations.LineEndType;

/** Stand-in for the PDF SDK (no registry here serves it): stroke and line-end geometry of shapes. */
public final class tm_2 {
    private tm_2() {}

    /** The stroke width that the annotation is drawn with. */
    public static float a(Annotation annotation) {
        return annotation.getBorderWidth();
    }

    /** The box (PDF coordinates, top above bottom) that a line end drawn at tip, pointing away from from, covers. */
    public static RectF a(PointF tip, PointF from, LineEndType type, float width) {
        float r = type == LineEndType.NONE ? 0f : 3f * Math.max(1f, width);
        return new RectF(tip.x - r, tip.y + r, tip.x + r, tip.y - r);
    }
}
