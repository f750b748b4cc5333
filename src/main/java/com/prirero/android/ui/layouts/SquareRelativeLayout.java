package com.prirero.android.ui.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout measured as a square driven by its width spec.
 */
public class SquareRelativeLayout extends RelativeLayout {

	public SquareRelativeLayout(Context context) {
		super(context);
	}

	public SquareRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * yNewMeasureSpec is ignored, so any height constraint from the parent has no effect.
	 */
	@Override
	public void onMeasure(int xNewMeasureSpec, int yNewMeasureSpec) {
		// The width spec is used for both dimensions so the layout stays square.
		super.onMeasure(xNewMeasureSpec, xNewMeasureSpec);
	}
}
