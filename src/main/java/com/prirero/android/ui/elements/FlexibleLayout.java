/*
 * Lays out children in one horizontal row and splits the leftover width evenly among flexible
 * spacers. Views from addView and spacers from addFixedSpace or addFlexibleSpace are all recorded
 * in mViews, but only addView attaches a child at once. onMeasure lets LinearLayout measure first,
 * then derives the spacer width from the other recorded views, sizes the spacers and remeasures
 * every recorded view.
 */
package com.prirero.android.ui.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.i18n.AndroidUtils;

public class FlexibleLayout extends LinearLayout {

    /**
     * Insertion-ordered record used for the width sums; it can hold spacers that are not children
     * of this layout.
     */
    private final List<View> mViews = new ArrayList<>();
    private int mFlexibleViewsWidth = 0;
    private boolean mContainsFlexibleSpace = false;

    public FlexibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Example: measured width 400px, paddings 10+10, and the extra 10dp at 2x density is 20px,
     * leaving 360; fixed views of 100 and 60 with no margins leave 200, so two flexible spacers
     * get 100 each. Integer division drops any remainder, and a negative result is clamped to 0.
     */
    private int calculateFlexibleSpaceWidth() {

        if (mViews == null || mViews.isEmpty() || !mContainsFlexibleSpace) {
            return 0;
        }

        int parentsTotalWidth = getMeasuredWidth();
        int officialPaddingsWidth = getPaddingLeft() + getPaddingRight();
        // additional padding to add some air on the sides
        int additionalInternalPadding = (int) AndroidUtils.dpToPx(10.0F);
        parentsTotalWidth -= officialPaddingsWidth + additionalInternalPadding;

        int amountOfFlexiblePlaces = 0;
        int viewsTotalFixedWidth = 0;
        for (View v : mViews) {
            if (v instanceof FlexibleSpace) {
                amountOfFlexiblePlaces++;
            } else {
                viewsTotalFixedWidth += v.getMeasuredWidth();
                LayoutParams lp = (LayoutParams) v.getLayoutParams();
                if (lp != null) {
                    viewsTotalFixedWidth += lp.leftMargin + lp.rightMargin;
                }
            }
        }

        if (amountOfFlexiblePlaces == 0) {
            return 0;
        }

        int flexibleViewWidth = (parentsTotalWidth - viewsTotalFixedWidth) / amountOfFlexiblePlaces;

        if (flexibleViewWidth < 0) {
            flexibleViewWidth = 0;
        }

        return flexibleViewWidth;
    }

    public void addFixedSpace(int width) {
        mViews.add(new FixedSpace(getContext(), width));
    }

    public void addFlexibleSpace() {
        View view = new FlexibleSpace(getContext());
        mViews.add(view);
        mContainsFlexibleSpace = true;
    }

    @Override
    public void addView(View child) {
        mViews.add(child);
        super.addView(child);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The parent's own measured width must exist before calculateFlexibleSpaceWidth reads it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!mContainsFlexibleSpace) {
            return;
        }

        mFlexibleViewsWidth = calculateFlexibleSpaceWidth();

        // With no room left, the spacers stay detached and keep their old size.
        if (mFlexibleViewsWidth == 0) {
            return;
        }

        for (View view : mViews) {
            if (view instanceof FlexibleSpace) {
                // Each detached spacer is inserted at index 0, so spacers gather at the start of
                // the row in reverse record order.
                if (view.getParent() == null) {
                    super.addView(view, 0);
                }
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                lp.width = mFlexibleViewsWidth;
                view.setMinimumWidth(mFlexibleViewsWidth);
            } else {
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                if (lp != null) {
                    lp.width = LayoutParams.WRAP_CONTENT;
                }
            }
            // A spec of 0 is UNSPECIFIED, so each view takes its preferred size; for a spacer that
            // is its minimum width.
            view.measure(0, 0);
        }
    }

    public static class FlexibleSpace extends View {
        public FlexibleSpace(Context context) {
            super(context);
        }
    }

    public static class FixedSpace extends View {
        public FixedSpace(Context context, int width) {
            super(context);
            setMinimumWidth(width);
        }
    }
}
