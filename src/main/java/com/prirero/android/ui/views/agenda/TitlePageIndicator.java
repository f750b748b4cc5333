package com.prirero.android.ui.views.agenda;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator above the agenda's sessions pager (fragment_sessions_nav).
 */
public class TitlePageIndicator extends View {

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
