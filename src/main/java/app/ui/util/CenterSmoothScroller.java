/*
 * Smooth scroller that moves a target item to the middle of the visible box and times the scroll
 * from screen density.
 */
package app.ui.util;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CenterSmoothScroller extends LinearSmoothScroller {

    /**
     * Milliseconds spent scrolling one pixel.
     */
    public final float millisPerPixel;
    public boolean centerLast = false;

    public CenterSmoothScroller(Context context) {
        super(context);
        millisPerPixel = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
    }

    // OVERRIDDEN METHODS

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        final int boxCenter = boxStart + ((boxEnd - boxStart) / 2);
        // For box 0–1000 and item 200–400 the result is 500 − 300 = 200; with centerLast the
        // divisor becomes 1, so the item's end meets the box center instead: 500 − 400 = 100.
        final int itemCenter = viewStart + ((viewEnd - viewStart) / (2 - (centerLast ? 1 : 0)));
        return boxCenter - itemCenter;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // At 440 dpi this is about 0.114 ms per pixel, so a 1000 px scroll takes ceil(113.6) = 114
        // ms.
        return 50f / displayMetrics.densityDpi;
    }

    @Override
    public final int calculateTimeForScrolling(int dx) {
        return (int) Math.ceil(Math.abs(dx) * millisPerPixel);
    }
}
