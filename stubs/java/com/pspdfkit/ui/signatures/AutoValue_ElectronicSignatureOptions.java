package com.pspdfkit.ui.signatures;

import com.pspdfkit.configuration.signatures.SignatureColorOptions;
import com.pspdfkit.configuration.signatures.SignatureCreationMode;
import com.pspdfkit.configuration.signatures.SignatureSavingStrategy;

import java.util.List;

/** Stand-in for the PDF SDK (no registry here serves it): the final value class of {@link ElectronicSignatureOptions}. */
final class AutoValue_ElectronicSignatureOptions extends $AutoValue_ElectronicSignatureOptions {
    AutoValue_ElectronicSignatureOptions(SignatureSavingStrategy savingStrategy, SignatureColorOptions colorOptions,
            List<SignatureCreationMode> creationModes) {
        super(savingStrategy, colorOptions, creationModes);
    }
}
