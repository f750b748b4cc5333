/*
 * Forwards a dialog button click to one of StepsFunction's two static handlers, passing the stored
 * StepsFunction, the dialog and the clicked button index: kind 0 goes to onButtonClick, and every
 * other kind goes to onAlternateButtonClick.
 */
package com.prirero.android.functions;

import android.content.DialogInterface;

public final class StepsButtonClickListener implements DialogInterface.OnClickListener {

    public final StepsFunction stepsFunction;
    public final int kind;

    public StepsButtonClickListener(final StepsFunction stepsFunction, final int kind) {
        this.kind = kind;
        this.stepsFunction = stepsFunction;
    }

    @Override
    public final void onClick(DialogInterface p0, int p1) {
        switch (this.kind) {
            case 0: {
                StepsFunction.onButtonClick(this.stepsFunction, p0, p1);
                return;
            }
            default: {
                StepsFunction.onAlternateButtonClick(this.stepsFunction, p0, p1);
                return;
            }
        }
    }
}
