/*
 * Calls one of two static handlers when a dialog button is clicked, chosen by the kind fixed at
 * construction. Each handler gets the stored Function0 together with the clicked dialog and the
 * button index.
 */
package com.prirero.android.dialogs;

import android.content.DialogInterface;

import com.prirero.android.functions.StepsFunction;

import kotlin.jvm.functions.Function0;

public final class FunctionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Function0 action;

    public FunctionClickListener(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int n = this.kind;

        Function0 action = this.action;

        // Kind 0 goes to ErrorDialog.onErrorEmptyClick; every other value, including negative
        // values, goes to StepsFunction.onDialogButtonClick.
        switch (n) {
            case 0:
                {
                    ErrorDialog.onErrorEmptyClick(action, dialog, which);
                    return;
                }
            default:
                {
                    StepsFunction.onDialogButtonClick(action, dialog, which);
                    return;
                }
        }
    }
}
