/*
 * Routes one asynchronous result to a SignatureInfoDialog static handler chosen by callbackKind: a
 * validation result or a validation error.
 */
package com.pspdfkit.ui.signatures;

import com.pspdfkit.signatures.DigitalSignatureValidationResult;

import functions.ValueConsumer;

public final class SignatureInfoCallback implements ValueConsumer {
    public final int callbackKind;
    public final SignatureInfoDialog dialog;

    public SignatureInfoCallback(SignatureInfoDialog dialog, int i) {
        this.callbackKind = i;
        this.dialog = dialog;
    }

    @Override // functions.ValueConsumer
    public final void accept(Object obj) {
        // Kind 0 expects a DigitalSignatureValidationResult; any other kind expects a Throwable,
        // and a mismatched object fails the cast.
        int i = this.callbackKind;
        if (i == 0) {
            SignatureInfoDialog.onValidationResult(this.dialog, (DigitalSignatureValidationResult) obj);
        } else {
            SignatureInfoDialog.onValidationError(this.dialog, (Throwable) obj);
        }
    }
}
