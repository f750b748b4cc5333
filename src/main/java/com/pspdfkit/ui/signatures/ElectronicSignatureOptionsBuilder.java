/*
 * Holds mutable option values for electronic signatures, with defaults, and packs them into an
 * immutable ElectronicSignatureOptions through the generated AutoValue class when build is called.
 */
package com.pspdfkit.ui.signatures;

import com.pspdfkit.configuration.signatures.SignatureColorOptions;
import com.pspdfkit.configuration.signatures.SignatureCreationMode;
import com.pspdfkit.configuration.signatures.SignatureSavingStrategy;

import java.util.Arrays;
import java.util.List;

public final class ElectronicSignatureOptionsBuilder {
    public SignatureSavingStrategy savingStrategy = SignatureSavingStrategy.SAVE_IF_SELECTED;
    public SignatureColorOptions colorOptions = SignatureColorOptions.defaultOptions();
    /**
     * By default all three creation modes are offered, in the order draw, image, type.
     */
    public List<SignatureCreationMode> creationModes = Arrays.asList(SignatureCreationMode.DRAW, SignatureCreationMode.IMAGE,
            SignatureCreationMode.TYPE);

    /**
     * Passes the current field values in the constructor's order (strategy, colors, modes), so
     * changes made after build do not reach an options object that was already built.
     */
    public final ElectronicSignatureOptions build() {
        return new AutoValue_ElectronicSignatureOptions(savingStrategy, colorOptions, creationModes);
    }
}
