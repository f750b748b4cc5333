/*
 * Dialog button listener for ActivationPageFragment; one class serves both buttons, and the
 * constructor's tag fixes which static fragment handler each click reaches, with the dialog and
 * button index passed through.
 */
package com.prirero.android.activation.activationpage.presentation;

import android.content.DialogInterface;

public final class ActivationDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final ActivationPageFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which){
        // Tag 0 routes to the positive-button handler; every other tag routes to the negative one.
        switch(this.kind){
            case 0: {
                ActivationPageFragment.onPositiveDialogButtonClicked(this.fragment, dialog, which);
                break;
            }
            default: {
                ActivationPageFragment.onNegativeDialogButtonClicked(this.fragment, dialog, which);
                break;
            }
        }
    }

    public ActivationDialogClickListener(ActivationPageFragment fragment, int i){
        this.kind = i;
        this.fragment = fragment;
    }
}
