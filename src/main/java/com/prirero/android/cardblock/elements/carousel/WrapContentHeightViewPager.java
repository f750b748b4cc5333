/*
 * A ViewPager for the carousel that passes touches on when it has nowhere to scroll, and can size
 * its height to its tallest page. The owner chooses the sizing mode before measuring by calling
 * enableHeightWrapContent or disableHeightWrapContent. With wrap measuring off, it measures like a
 * plain ViewPager.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager {

    /**
     * Defaults to false, so wrap measuring stays off until it is enabled.
     */
    private boolean isHeightWrapEnabled;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no page lies to either side, as with a single page, the event is not consumed here
        // and goes back to the view hierarchy.
        if (canScrollHorizontally(1) || canScrollHorizontally(-1)) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScrollHorizontally(1) || canScrollHorizontally(-1)) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            if (view != null) {
                result = view.getMeasuredHeight();
            }
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isHeightWrapEnabled) {
            int maxHeight = 0;
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            // Only a height that is not fixed gets overridden. Each attached page is measured at
            // the given width with unbounded height, and the tallest becomes an EXACTLY spec:
            // heights 120, 200 and 150 give 200. With no children, the pager measures 0.
            if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
                for(int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    int h = child.getMeasuredHeight();
                    if (h > maxHeight) {
                        maxHeight = h;
                    }
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void disableHeightWrapContent() {
        isHeightWrapEnabled = false;
    }

    public void enableHeightWrapContent() {
        isHeightWrapEnabled = true;
    }
}
