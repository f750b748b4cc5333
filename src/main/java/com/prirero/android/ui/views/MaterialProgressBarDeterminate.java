package com.prirero.android.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal determinate progress bar of the sync screen: the background colour is the track,
 * setProgressColor tints the progress.
 */
public class MaterialProgressBarDeterminate extends ProgressBar {

    public MaterialProgressBarDeterminate(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
    }

    public void setProgressColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }
}
