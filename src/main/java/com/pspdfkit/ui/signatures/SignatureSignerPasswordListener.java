/*
 * Connects a password prompt to a SignatureSignerDialog: entering a password starts the dialog's
 * signing, and cancelling dismisses the dialog.
 */
package com.pspdfkit.ui.signatures;

import com.pspdfkit.internal.PasswordPrompt;

public final class SignatureSignerPasswordListener implements PasswordPrompt.OnPasswordListener {
    public final SignatureSignerDialog dialog;

    public SignatureSignerPasswordListener(SignatureSignerDialog signatureSignerDialog) {
        this.dialog = signatureSignerDialog;
    }

    @Override // com.pspdfkit.internal.PasswordPrompt.OnPasswordListener
    public final void onPasswordEntered(String str) {
        this.dialog.initiateSigning();
    }

    @Override // com.pspdfkit.internal.PasswordPrompt.OnPasswordListener
    public final void onPasswordCanceled() {
        this.dialog.dismiss();
    }
}
