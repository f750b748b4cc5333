/*
 * Strokes a right-pointing chevron centred in its bounds, with round caps and joins. The size and
 * stroke are taken from the bounds on every draw, so the arrow follows any change of bounds.
 */
package com.prirero.android.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// Draws a right-pointing chevron (the disclosure arrow of list rows) in the given color
public class RightArrow extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RightArrow(int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Round joins soften the tip where the two strokes meet.
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Sizing by the shorter side keeps the arrow's proportions in non-square bounds.
        float size = Math.min(bounds.width(), bounds.height());
        paint.setStrokeWidth(size / 10f);
        // The chevron spans the middle third horizontally and half the height.
        Path path = new Path();
        // With size 30 centred at (15,15), the path runs (10, 7.5) to (20, 15) to (10, 22.5) and
        // is stroked 3 px wide.
        path.moveTo(bounds.exactCenterX() - size / 6f, bounds.exactCenterY() - size / 4f);
        path.lineTo(bounds.exactCenterX() + size / 6f, bounds.exactCenterY());
        path.lineTo(bounds.exactCenterX() - size / 6f, bounds.exactCenterY() + size / 4f);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
