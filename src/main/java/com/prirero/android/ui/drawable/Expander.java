/*
 * Strokes a V-shaped path with round ends inside the drawable's bounds. The stroke width and the
 * path are worked out again on every draw from the current bounds, so the chevron scales with
 * them, and non-square bounds stretch it.
 */
package com.prirero.android.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// Draws the downward chevron of an expandable row in the theme's title colour (black without one)
public class Expander extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Expander(Integer color) {
        paint.setColor(color != null ? color : Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float width = bounds.width();
        float height = bounds.height();
        // The stroke is a tenth of the shorter side: 48 x 48 bounds give a 4.8 px line.
        paint.setStrokeWidth(Math.min(width, height) / 10f);

        Path path = new Path();
        // The points sit at 25%, 50% and 75% of the width and dip from 37.5% to 62.5% of the
        // height; 48 x 48 bounds at the origin give (12,18), (24,30), (36,18).
        path.moveTo(bounds.left + width * 0.25f, bounds.top + height * 0.375f);
        path.lineTo(bounds.left + width * 0.5f, bounds.top + height * 0.625f);
        path.lineTo(bounds.left + width * 0.75f, bounds.top + height * 0.375f);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
