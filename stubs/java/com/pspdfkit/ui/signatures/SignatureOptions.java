package com.pspdfkit.ui.signatures;

import com.pspdfkit.configuration.forms.SignaturePickerOrientation;
import com.pspdfkit.configuration.signatures.SignatureCertificateSelectionMode;
import com.pspdfkit.configuration.signatures.SignatureSavingStrategy;

/** Stand-in for the PDF SDK (no registry here serves it): the options of the signature picker. */
public abstract class SignatureOptions {
    public abstract SignaturePickerOrientation getSignaturePickerOrientation();

    public abstract SignatureCertificateSelectionMode getSignatureCertificateSelectionMode();

    public abstract SignatureSavingStrategy getSignatureSavingStrategy();

    public abstract String getDefaultSigner();
}
