/*
 * Holds the signature picker settings (picker orientation, certificate selection mode, saving
 * strategy and an optional default signer) and gives them value semantics. The first three fields
 * are required and checked for null in the constructor, while defaultSigner may be null. Because
 * of that split, equals, hashCode and toString dereference the required fields directly but treat
 * defaultSigner null-safely.
 */
package com.pspdfkit.ui.signatures;

import com.pspdfkit.configuration.forms.SignaturePickerOrientation;
import com.pspdfkit.configuration.signatures.SignatureCertificateSelectionMode;
import com.pspdfkit.configuration.signatures.SignatureSavingStrategy;
import com.pspdfkit.internal.ToStringFormatter;
import com.pspdfkit.internal.ToStringBuilderHelper;

import text.StringTable;

abstract class $AutoValue_SignatureOptions extends SignatureOptions {
    private final SignaturePickerOrientation signaturePickerOrientation;
    private final SignatureCertificateSelectionMode signatureCertificateSelectionMode;
    private final SignatureSavingStrategy signatureSavingStrategy;
    private final String defaultSigner;

    /**
     * Only the first three arguments are checked; a null defaultSigner is stored as is and means
     * no default signer.
     */
    public $AutoValue_SignatureOptions(SignaturePickerOrientation signaturePickerOrientation,
            SignatureCertificateSelectionMode signatureCertificateSelectionMode,
            SignatureSavingStrategy signatureSavingStrategy, String defaultSigner) {
        if (signaturePickerOrientation == null) {
            throw new NullPointerException("Null signaturePickerOrientation");
        }
        this.signaturePickerOrientation = signaturePickerOrientation;
        if (signatureCertificateSelectionMode == null) {
            throw new NullPointerException("Null signatureCertificateSelectionMode");
        }
        this.signatureCertificateSelectionMode = signatureCertificateSelectionMode;
        if (signatureSavingStrategy == null) {
            throw new NullPointerException(StringTable.get(6504));
        }
        this.signatureSavingStrategy = signatureSavingStrategy;
        this.defaultSigner = defaultSigner;
    }

    /**
     * Compares the three required fields first and only then the signer. The signer matches when
     * both are null or when they are equal strings, so a null signer never equals a non-null one.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        }
        if (o instanceof SignatureOptions) {
            SignatureOptions options = (SignatureOptions) o;
            // Any mismatch in the required fields skips the signer check and falls through to
            // return false.
            if (signaturePickerOrientation.equals(options.getSignaturePickerOrientation())
                    && signatureCertificateSelectionMode.equals(options.getSignatureCertificateSelectionMode())
                    && signatureSavingStrategy.equals(options.getSignatureSavingStrategy())) {
                String defaultSigner = this.defaultSigner;
                if (defaultSigner == null ? options.getDefaultSigner() == null
                        : defaultSigner.equals(options.getDefaultSigner())) {
                    return result;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public String getDefaultSigner() {
        return defaultSigner;
    }

    @Override
    public SignatureCertificateSelectionMode getSignatureCertificateSelectionMode() {
        return signatureCertificateSelectionMode;
    }

    @Override
    public SignaturePickerOrientation getSignaturePickerOrientation() {
        return signaturePickerOrientation;
    }

    @Override
    public SignatureSavingStrategy getSignatureSavingStrategy() {
        return signatureSavingStrategy;
    }

    /**
     * Mixes the three required fields with the 1000003 multiply-and-XOR chain and multiplies once
     * more before the signer is added. A null signer adds 0, so it hashes as if the final XOR step
     * did nothing, which keeps equal objects with null signers hashing alike.
     */
    @Override
    public int hashCode() {
        int hash = (((signaturePickerOrientation.hashCode() ^ 0xf4243) * 1000003
                ^ signatureCertificateSelectionMode.hashCode()) * 1000003 ^ signatureSavingStrategy.hashCode())
                * 1000003;
        String defaultSigner = this.defaultSigner;
        return hash ^ (defaultSigner == null ? 0 : defaultSigner.hashCode());
    }

    /**
     * The required fields are appended directly, while defaultSigner, which may be null, goes to
     * the formatter helper together with the closing brace.
     */
    @Override
    public String toString() {
        return ToStringFormatter.appendAndFinish(
                ToStringBuilderHelper.startBuilder("SignatureOptions{signaturePickerOrientation=")
                        .append(signaturePickerOrientation)
                        .append(", signatureCertificateSelectionMode=").append(signatureCertificateSelectionMode)
                        .append(", signatureSavingStrategy=").append(signatureSavingStrategy)
                        .append(", defaultSigner="),
                defaultSigner, "}");
    }
}
