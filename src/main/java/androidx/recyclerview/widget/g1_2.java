package androidx.recyclerview.widget;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * A smooth scroller whose steps subclasses can change: d the distance that brings a view into
 * the box, e the speed in milliseconds per pixel, f the time to scroll dx pixels.
 */
public abstract class g1_2 extends LinearSmoothScroller {
    public g1_2(Context context) {
        super(context);
    }

    public int d(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
    }

    public float e(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics);
    }

    public int f(int dx) {
        return super.calculateTimeForScrolling(dx);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        return d(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return e(displayMetrics);
    }

    @Override
    protected int calculateTimeForScrolling(int dx) {
        return f(dx);
    }
}
