package com.prirero.android.functions;

import android.content.DialogInterface;

import androidx.fragment.app.a0_2;

import com.prirero.android.PrireRoActivity;

/**
 * Dispatches a dialog choice click to StepsFunction. kind 0 expects target to be an a0_2 and any
 * other kind expects a PrireRoActivity; a mismatched target only fails with ClassCastException when
 * clicked.
 */
public final class StepsChoiceClickListener implements DialogInterface.OnClickListener {

    public final StepsFunction stepsFunction;
    public final Object target;
    public final int kind;

    public StepsChoiceClickListener(final StepsFunction stepsFunction, final Object target, final int kind) {
        this.kind = kind;
        this.stepsFunction = stepsFunction;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface p0, int p1) {
        switch (this.kind) {
            case 0: {
                StepsFunction.onChoiceClickWithHost(this.stepsFunction, (a0_2) this.target, p0, p1);
                return;
            }
            default: {
                StepsFunction.onChoiceClickWithActivity(this.stepsFunction, (PrireRoActivity) this.target, p0, p1);
                return;
            }
        }
    }
}
