/*
 * Measures the image so that it fills the parent along one side and keeps its aspect ratio.
 * Without a drawable, ImageView's normal measuring is used.
 */
package com.prirero.android.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DynamicImageView extends ImageView {

    public DynamicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
            int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
            int imageW = MeasureSpec.getSize(d.getIntrinsicWidth());
            int imageH = MeasureSpec.getSize(d.getIntrinsicHeight());
            double imageProportion = ((double) imageW / (double) imageH);
            double parentProportion = ((double) parentWidth / (double) parentHeight);
            double measuredWidth = parentWidth;
            double measuredHeight = parentHeight;

            // Scale the image to fill the parent along one side, keeping its proportions
            if (imageProportion < parentProportion) {
                measuredWidth = ((float) parentHeight / imageH) * (double) imageW;
            } else {
                measuredHeight = ((float) parentWidth / imageW) * (double) imageH;
            }

            setMeasuredDimension((int) Math.round(measuredWidth), (int) Math.round(measuredHeight));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
