/*
 * Runs one of three signature actions, chosen by type, on the target and value captured at
 * construction. Type 0 saves the signature to the fragment's storage, and type 1 logs it and
 * forwards it to onSignaturePicked. Any other type passes the value and flag to
 * SignaturePickerPresenter.handleResult. For types 0 and 1, the flag decides whether the store
 * insert or the log line happens.
 */
package com.pspdfkit.ui.signatures;

import com.pspdfkit.internal.SignaturePickerPresenter;
import com.pspdfkit.signatures.Signature;
import com.pspdfkit.utils.PdfLog;

import annotations.AudioSource;

import functions.Task;

import app.signature.SignatureStore;

import text.StringTable;

public final class SignaturePickRunnable implements Task {
    public final int type;
    public final Object target;
    public final Object value;
    public final boolean flag;

    /**
     * The caller supplies type, and only 0 or 1 match the EmptyBlock target. Any other value
     * reaches the default branch, which casts the target to SignaturePickerPresenter.
     */
    public SignaturePickRunnable(EmptyBlock emptyBlock, boolean flag, Signature signature, int type) {
        this.type = type;
        this.target = emptyBlock;
        this.flag = flag;
        this.value = signature;
    }

    @Override
    public final void run() {
        int type = this.type;
        boolean flag = this.flag;
        Object value = this.value;
        Object target = this.target;
        switch (type) {
            case 0:
                EmptyBlock emptyBlock = (EmptyBlock) target;
                Signature signature = (Signature) value;
                // Storage is reached through the block's fragment, which is cast to
                // ElectronicSignatureFragment. With flag false, nothing is stored.
                if (flag) {
                    ((SignatureStore) ((ElectronicSignatureFragment) emptyBlock.fragment).getSignatureStorage())
                            .insertSignature(signature);
                }
                return;
            case 1:
                EmptyBlock emptyBlock2 = (EmptyBlock) target;
                Signature signature2 = (Signature) value;
                // The flag controls only the debug log line. The signature is forwarded on the
                // next step in both cases.
                if (flag) {
                    PdfLog.d("PSPDFKit.ElectronicSignatureFragment", StringTable.get(6180) + signature2);
                }
                emptyBlock2.onSignaturePicked(signature2);
                return;
            // Reached with type 2 from the second constructor, where the target is a presenter and
            // the value an AudioSource.
            default:
                SignaturePickerPresenter.handleResult((SignaturePickerPresenter) target, (AudioSource) value, flag);
                return;
        }
    }

    /**
     * Fixes type to 2 so that run always takes the presenter branch.
     */
    public SignaturePickRunnable(SignaturePickerPresenter signaturePickerPresenter, AudioSource audioSource, boolean flag) {
        this.type = 2;
        this.target = signaturePickerPresenter;
        this.value = audioSource;
        this.flag = flag;
    }
}
