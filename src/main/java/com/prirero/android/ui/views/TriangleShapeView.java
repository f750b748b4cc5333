/*
 * View that paints a solid red right triangle along the right half of its top edge on every draw.
 */
package com.prirero.android.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TriangleShapeView extends View {
    public TriangleShapeView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the width sets both legs, so a 200-pixel-wide view gives corners (100,0), (200,0)
        // and (200,100); the view's height is not used.
        int X = getWidth() / 2;
        int Y = X;
        Path path = new Path();
        path.moveTo(X, 0); // Top
        path.lineTo(2 * X, 0); // Right
        path.lineTo(2 * X, Y); // mid
        path.lineTo(X, 0);// back to top
        path.close();
        // A new Path and Paint are allocated on each draw call.
        Paint paint = new Paint();
        paint.setColor(0xffff0000);
        canvas.drawPath(path, paint);
    }

    public TriangleShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TriangleShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
