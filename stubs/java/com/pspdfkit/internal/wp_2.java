package com.pspdfkit.internal;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

/** Stand-in for the PDF SDK (no registry here serves it): point and box transforms. */
public final class wp_2 {
    private wp_2() {}

    /** True when the value is a finite number. */
    public static boolean a(float value) {
        return !Float.isNaN(value) && !Float.isInfinite(value);
    }

    /** The matrix that maps oldBox onto newBox (each axis scaled and moved; a flat axis keeps its scale). */
    public static Matrix a(RectF newBox, RectF oldBox) {
        float sx = newBox.width() / oldBox.width();
        float sy = newBox.height() / oldBox.height();
        Matrix matrix = new Matrix();
        matrix.setTranslate(-oldBox.left, -oldBox.top);
        matrix.postScale(a(sx) ? sx : 1f, a(sy) ? sy : 1f);
        matrix.postTranslate(newBox.left, newBox.top);
        return matrix;
    }

    /** Moves the point by the matrix, in place. */
    public static void a(PointF point, Matrix matrix) {
        float[] xy = {point.x, point.y};
        matrix.mapPoints(xy);
        point.set(xy[0], xy[1]);
    }

    /** Moves each point of the list by the matrix, in place. */
    public static void a(List<PointF> points, Matrix matrix) {
        for (PointF point : points) {
            a(point, matrix);
        }
    }
}
