/*
 * Runs one of the two steps that follow picker signature creation, chosen by actionKind.
 * SignatureFragmentListener builds one instance with kind 0, which is scheduled on the background
 * scheduler and writes the signature into the picker fragment's signature store. It builds a
 * second instance with kind 1 as the main-thread completion callback, which logs and then hands
 * the signature back through the listener's onSignaturePicked. Both instances share the same save
 * flag and signature.
 */
package com.pspdfkit.ui.signatures;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.utils.PdfLog;

import functions.ActionCallback;
import app.signature.SignatureStore;
import text.StringTable;

public final class SignatureCompletionAction implements ActionCallback {
    public final int actionKind;
    public final SignatureFragmentListener owner;
    public final boolean saveSignature;
    public final Signature signature;

    public SignatureCompletionAction(
            SignatureFragmentListener owner, boolean saveSignature, Signature signature, int actionKind) {
        this.actionKind = actionKind;
        this.owner = owner;
        this.saveSignature = saveSignature;
        this.signature = signature;
    }

    @Override // functions.ActionCallback
    public final void run() {
        // Kind 0 is the storage step, so it inserts only when saving was decided and does nothing
        // else.
        if (actionKind == 0) {
            boolean shouldSave = saveSignature;
            Signature storedSignature = this.signature;
            SignatureFragmentListener listener = owner;
            if (shouldSave) {
                ((SignatureStore) ((SignaturePickerFragment) listener.fragment)
                        .getSignatureStorage())
                        .insertSignature(storedSignature);
            }
            return;
        }
        // Any other kind is the completion step; the save flag here only controls whether the
        // debug line is written.
        boolean shouldLog = saveSignature;
        Signature pickedSignature = this.signature;
        SignatureFragmentListener pickedListener = owner;
        if (shouldLog) {
            PdfLog.d(
                    "PSPDFKit.SignaturePickerFragment",
                    new StringBuilder(StringTable.get(6160)).append(pickedSignature).toString());
        }
        // Always runs, whether or not the signature was saved, so the fragment is notified and
        // finished.
        pickedListener.onSignaturePicked(pickedSignature);
    }
}
