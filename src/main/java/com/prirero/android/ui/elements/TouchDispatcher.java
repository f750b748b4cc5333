package com.prirero.android.ui.elements;

import android.view.MotionEvent;
import android.view.View;

import com.prirero.android.ui.views.ScanFragmentView;

// Shared touch listener; the variant selects which handler receives the event.
public final class TouchDispatcher implements View.OnTouchListener {
    /**
     * Fixed at construction; picks the handler in onTouch.
     */
    public final int variant;

    public TouchDispatcher(int i) {
        this.variant = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Variant 0 goes to PrireRoWebView.onTouchRequestFocus. Any other value goes to
        // ScanFragmentView.isMoveEvent.
        switch (this.variant) {
            case 0:
                return PrireRoWebView.onTouchRequestFocus(view, motionEvent);
            default:
                return ScanFragmentView.isMoveEvent(view, motionEvent);
        }
    }
}
