/*
 * Dialog button listener for ActivationPageFragmentCompose: the tag fixed at construction decides
 * whether a click reaches the fragment's positive or negative handler, which also receives the
 * dialog and the button index Android passes in.
 */
package com.prirero.android.activation.activationpage.presentation;

import android.content.DialogInterface;

public final class ActivationComposeDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final ActivationPageFragmentCompose fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which){
        // Only tag 0 means positive; any other value falls to the negative handler.
        switch(this.kind){
            case 0: {
                ActivationPageFragmentCompose.onPositiveDialogClick(this.fragment, dialog, which);
                break;
            }
            default: {
                ActivationPageFragmentCompose.onNegativeDialogClick(this.fragment, dialog, which);
                break;
            }
        }
    }

    public ActivationComposeDialogClickListener(ActivationPageFragmentCompose fragment, int i){
        this.kind = i;
        this.fragment = fragment;
    }
}
