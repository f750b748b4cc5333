/*
 * Holds the three required electronic-signature settings (saving strategy, colour options and
 * creation modes) as immutable fields and gives them value semantics. The constructor rejects a
 * null for any field, so equals, hashCode and toString can dereference each field without null
 * checks. Two instances are equal when all three fields are equal, and hashCode mixes the same
 * three fields so equal objects hash alike.
 */
package com.pspdfkit.ui.signatures;

import com.pspdfkit.configuration.signatures.SignatureColorOptions;
import com.pspdfkit.configuration.signatures.SignatureCreationMode;
import com.pspdfkit.configuration.signatures.SignatureSavingStrategy;
import com.pspdfkit.internal.ToStringBuilderHelper;

import text.StringTable;

import java.util.List;

abstract class $AutoValue_ElectronicSignatureOptions extends ElectronicSignatureOptions {
    private final SignatureSavingStrategy signatureSavingStrategy;
    private final SignatureColorOptions signatureColorOptions;
    private final List<SignatureCreationMode> signatureCreationModes;

    /**
     * Checks and stores each argument in declaration order, so a null fails before any later
     * argument is looked at. The list is stored as given, so later changes made through the
     * caller's reference show up here.
     */
    public $AutoValue_ElectronicSignatureOptions(SignatureSavingStrategy signatureSavingStrategy,
            SignatureColorOptions signatureColorOptions, List<SignatureCreationMode> signatureCreationModes) {
        if (signatureSavingStrategy == null) {
            throw new NullPointerException("Null signatureSavingStrategy");
        }
        this.signatureSavingStrategy = signatureSavingStrategy;
        if (signatureColorOptions == null) {
            throw new NullPointerException("Null signatureColorOptions");
        }
        this.signatureColorOptions = signatureColorOptions;
        if (signatureCreationModes == null) {
            throw new NullPointerException(StringTable.get(5529));
        }
        this.signatureCreationModes = signatureCreationModes;
    }

    /**
     * Accepts any ElectronicSignatureOptions, not just this subclass, and compares through its
     * getters. The ternary yields false as soon as one field differs and otherwise returns result,
     * which is true.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        }
        if (o instanceof ElectronicSignatureOptions) {
            ElectronicSignatureOptions options = (ElectronicSignatureOptions) o;
            return !signatureSavingStrategy.equals(options.getSignatureSavingStrategy())
                    || !signatureColorOptions.equals(options.getSignatureColorOptions())
                    || !signatureCreationModes.equals(options.getSignatureCreationModes()) ? false : result;
        }
        return false;
    }

    @Override
    public SignatureColorOptions getSignatureColorOptions() {
        return signatureColorOptions;
    }

    @Override
    public List<SignatureCreationMode> getSignatureCreationModes() {
        return signatureCreationModes;
    }

    @Override
    public SignatureSavingStrategy getSignatureSavingStrategy() {
        return signatureSavingStrategy;
    }

    /**
     * Folds the fields in a fixed order: the first hash is XORed with a constant, then each step
     * multiplies by 1000003 and XORs in the next field's hash. Changing the field order changes
     * every hash value even for equal objects.
     */
    @Override
    public int hashCode() {
        return ((signatureSavingStrategy.hashCode() ^ 0xf4243) * 1000003 ^ signatureColorOptions.hashCode()) * 1000003
                ^ signatureCreationModes.hashCode();
    }

    /**
     * Fields are printed in the same order as the constructor parameters, each prefixed by its
     * name.
     */
    @Override
    public String toString() {
        return ToStringBuilderHelper.startBuilder("ElectronicSignatureOptions{signatureSavingStrategy=")
                .append(signatureSavingStrategy)
                .append(", signatureColorOptions=").append(signatureColorOptions).append(", signatureCreationModes=")
                .append(signatureCreationModes).append("}").toString();
    }
}
