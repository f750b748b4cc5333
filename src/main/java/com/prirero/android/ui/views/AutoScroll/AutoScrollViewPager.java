/*
 * Adds no behaviour to ViewPager; its two constructors let it be built in code or inflated from
 * layout XML.
 */
package com.prirero.android.ui.views.AutoScroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of a slider block (block_slider_content).
 */
public class AutoScrollViewPager extends ViewPager {

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
