/*
 * One click-listener class serves two views. Kind 0 forwards the click to
 * ClappingView.onClapClick, and any other kind forwards it to PollingButton.onAnswerClick.
 */
package com.prirero.android.ui.layouts;

import android.view.View;
import android.widget.FrameLayout;

public final class ClapOrPollClickListener implements View.OnClickListener {
    public final int kind;
    public final FrameLayout layout;

    public ClapOrPollClickListener(FrameLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        FrameLayout layout = this.layout;
        // The cast has to match kind: the layout must be a ClappingView for kind 0 and a
        // PollingButton for any other kind. Otherwise the click throws ClassCastException.
        switch (kind) {
            case 0:
                ClappingView.onClapClick((ClappingView) layout, view);
                return;
            default:
                PollingButton.onAnswerClick((PollingButton) layout, view);
                return;
        }
    }
}
