// Stand-in for the sticky scroll view library (com.emilsjolander.components.StickyScrollViewItems.
// StickyScrollView): a ScrollView whose children tagged "sticky" stay pinned at its top once
// scrolled past, until the next sticky child reaches them.
package com.emilsjolander.components.StickyScrollViewItems;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import java.util.ArrayList;
import java.util.List;

public class StickyScrollView extends ScrollView {
    private final List<View> stickyViews = new ArrayList<>();
    private View sticking;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Finds the sticky children again, after children were added or removed. */
    public void e() {
        stickyViews.clear();
        if (getChildCount() > 0) findStickyViews(getChildAt(0));
        updateSticking();
        invalidate();
    }

    private void findStickyViews(View view) {
        if (view.getTag() instanceof String && ((String) view.getTag()).contains("sticky")) {
            stickyViews.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) findStickyViews(group.getChildAt(i));
        }
    }

    private int offset(View view, boolean top) {
        int offset = 0;
        for (View v = view; v != null && v != this; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            offset += top ? v.getTop() : v.getLeft();
        }
        return offset;
    }

    private void updateSticking() {
        sticking = null;
        for (View view : stickyViews) {
            // The pinned child switches at once when the next sticky child scrolls past, unlike
            // the library, which slides it up as the next one approaches.
            if (offset(view, true) <= getScrollY() && (sticking == null || offset(view, true) > offset(sticking, true))) {
                sticking = view;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        e();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticking();
    }

    /**
     * Only drawing is done here; touches on the pinned child are not forwarded to it, unlike the
     * library, which redirects them to that child.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (sticking == null) return;
        canvas.save();
        canvas.translate(offset(sticking, false), getScrollY());
        canvas.clipRect(0, 0, sticking.getWidth(), sticking.getHeight());
        sticking.draw(canvas);
        canvas.restore();
    }
}
