package com.pspdfkit.ui.signatures;

import com.pspdfkit.configuration.signatures.SignatureColorOptions;
import com.pspdfkit.configuration.signatures.SignatureCreationMode;
import com.pspdfkit.configuration.signatures.SignatureSavingStrategy;

import java.util.List;

/** Stand-in for the PDF SDK (no registry here serves it): the options of the electronic signature dialog. */
public abstract class ElectronicSignatureOptions {
    public abstract SignatureSavingStrategy getSignatureSavingStrategy();

    public abstract SignatureColorOptions getSignatureColorOptions();

    public abstract List<SignatureCreationMode> getSignatureCreationModes();
}
