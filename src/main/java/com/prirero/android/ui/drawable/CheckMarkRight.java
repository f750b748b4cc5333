package com.prirero.android.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import text.StringTable;

// Draws a check mark on a triangular background in the top-right corner
public class CheckMarkRight extends Drawable {

    private int backgroundColor;
    private int checkColor;

    /**
     * Triangle from the top-left to the top-right, then to the bottom-right corner (width,
     * height), so the right angle sits at the top-right.
     */
    private Path getBackground() {

        Rect bounds = getBounds();
        int width = bounds.right - bounds.left;
        int height = bounds.bottom - bounds.top;

        Point p1 = new Point(0, 0);
        Point p2 = new Point(width, 0);
        Point p3 = new Point(width, height);

        Path path = new Path();
        path.moveTo(p1.x, p1.y);
        path.lineTo(p2.x, p2.y);
        path.lineTo(p3.x, p3.y);

        return path;
    }


    @Override
    public void draw(Canvas canvas) {

        // Bounds are reset to the canvas size on every draw, replacing any bounds set by the
        // caller.
        setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(backgroundColor);

        Path path = getBackground();
        canvas.drawPath(path, paint);

        Paint checkPaint = new Paint();
        checkPaint.setColor(checkColor);
        checkPaint.setAntiAlias(true);
        // The stroke width and all offsets below scale with the bounds and use integer division.
        // For example, 100 px wide gives a stroke of 10.
        checkPaint.setStrokeWidth(getBounds().right / 10);
        checkPaint.setStyle(Paint.Style.STROKE);

        // The tick's corner is a fifth of the width right of centre and slightly above it: (70,
        // 45) for 100x100.
        int x = getBounds().centerX() + getBounds().right / 5;
        int y = getBounds().centerY() - getBounds().bottom / 20;
        Point cisARight = new Point(x, y);

        // The short arm goes up-left by a sixth of each dimension: (54, 29) for 100x100.
        x = cisARight.x - getBounds().right / 6;
        y = cisARight.y - getBounds().bottom / 6;
        Point cisALeft = new Point(x, y);

        // The long arm goes up-right by a quarter: (95, 20) for 100x100.
        x = cisARight.x + getBounds().right / 4;
        y = cisARight.y - getBounds().bottom / 4;
        Point cisBLeft = new Point(x, y);

        canvas.drawLine(cisARight.x, cisARight.y, cisALeft.x, cisALeft.y, checkPaint);
        // The long arm starts a twentieth of the width left of the corner, overlapping the short
        // arm.
        canvas.drawLine(cisARight.x - getBounds().right / 20, cisARight.y, cisBLeft.x, cisBLeft.y, checkPaint);

    }

    /**
     * Creates Drawable check mark with default colors.
     */
    public CheckMarkRight() {
        super();
        this.backgroundColor = Color.parseColor(StringTable.a(2673));
        this.checkColor = Color.WHITE;
    }

    /**
     * Creates Drawable check mark with given bg color.
     *
     * @param backgroundColor Color of drawable background
     */
    public CheckMarkRight(Integer backgroundColor) {
        // A null argument keeps the default background.
        super();
        this.backgroundColor = Color.parseColor("#fb4f15");
        this.checkColor = Color.WHITE;
        if (backgroundColor != null) {
            this.backgroundColor = backgroundColor;
        }
    }

    /**
     * Creates Drawable check mark with given bg and check mark colors.
     *
     * @param backgroundColor Color of drawable background
     * @param checkColor Color of drawable checkmark
     */
    public CheckMarkRight(Integer backgroundColor, Integer checkColor) {
        super();
        this.backgroundColor = Color.parseColor("#fb4f15");
        this.checkColor = Color.WHITE;
        if (backgroundColor != null) {
            this.backgroundColor = backgroundColor;
        }
        if (checkColor != null) {
            this.checkColor = checkColor;
        }
    }

    /**
     * Alpha and colour filters are ignored; colours are fixed at construction.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        // 0 is the value of PixelFormat.UNKNOWN.
        return 0;
    }
}
