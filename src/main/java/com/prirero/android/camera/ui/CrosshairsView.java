/*
 * Draws a white, density-scaled square outline whose dashes leave only the corners showing.
 */
package com.prirero.android.camera.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.i18n.AndroidUtils;

import tasks.ViewTask;

public class CrosshairsView extends View {
    public boolean effectApplied;
    public ViewTask refresher;
    /**
     * Shared by all instances and set only when an instance builds its dash effect, so the
     * square's side comes from that draw, not this view's current height.
     */
    public static int lastHeight = 0;
    public Paint paint;

    public CrosshairsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(AndroidUtils.density * 5);
        paint.setColor(0xFFFFFFFF);
        refresher = new ViewTask(this, 3);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        //reset Canvas
        canvas.drawColor(Color.TRANSPARENT);

        if (!effectApplied) {
            int height = canvas.getHeight();
            lastHeight = height;
            int sixteenth = height / 4;
            // For height 400: dash 100, gap 200, then 200-on/200-off pairs totalling 1500. Around
            // the 1600 perimeter this leaves 100-long arms beside each corner, the last arm coming
            // from the repeat.
            DashPathEffect effect = new DashPathEffect(new float[]{sixteenth, height - 2 * sixteenth, 2 * sixteenth, height - 2 * sixteenth, 2 * sixteenth, height - 2 * sixteenth, 2 * sixteenth, height - 2 * sixteenth}, 0);
            paint.setPathEffect(effect);
            effectApplied = true;
        }
        canvas.drawRect(0, 0, lastHeight, lastHeight, paint);
    }

}
