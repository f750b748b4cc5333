package com.pspdfkit.ui.signatures;

import com.pspdfkit.configuration.forms.SignaturePickerOrientation;
import com.pspdfkit.configuration.signatures.SignatureCertificateSelectionMode;
import com.pspdfkit.configuration.signatures.SignatureSavingStrategy;

/** Stand-in for the PDF SDK (no registry here serves it): the final value class of {@link SignatureOptions}. */
final class AutoValue_SignatureOptions extends $AutoValue_SignatureOptions {
    AutoValue_SignatureOptions(SignaturePickerOrientation orientation, SignatureCertificateSelectionMode selectionMode,
            SignatureSavingStrategy savingStrategy, String defaultSigner) {
        super(orientation, selectionMode, savingStrategy, defaultSigner);
    }
}
