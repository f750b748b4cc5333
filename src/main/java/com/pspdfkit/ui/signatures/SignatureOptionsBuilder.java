/*
 * Collects signature options with defaults (automatic orientation, certificate selection if
 * available, save if selected, no signer name) and builds an immutable SignatureOptions from them.
 */
package com.pspdfkit.ui.signatures;

import com.pspdfkit.configuration.forms.SignaturePickerOrientation;
import com.pspdfkit.configuration.signatures.SignatureCertificateSelectionMode;
import com.pspdfkit.configuration.signatures.SignatureSavingStrategy;

public final class SignatureOptionsBuilder {
    public SignaturePickerOrientation orientation = SignaturePickerOrientation.AUTOMATIC;
    public SignatureCertificateSelectionMode certificateSelectionMode =
            SignatureCertificateSelectionMode.IF_AVAILABLE;
    public SignatureSavingStrategy savingStrategy =
            SignatureSavingStrategy.SAVE_IF_SELECTED;
    /**
     * Null unless set, and passed to the built options as is.
     */
    public String signerName = null;

    /**
     * Copies the four fields in constructor order into the generated AutoValue class.
     */
    public final SignatureOptions build() {
        return new AutoValue_SignatureOptions(
                orientation, certificateSelectionMode, savingStrategy, signerName);
    }
}
