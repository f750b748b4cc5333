package signature.callback;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.l_2;

/**
 * Callback interface that is used to pass the information about different signature screen events.
 */
public interface SignatureCallback {

    /**
     * Called when the new signature is created.
     *
     * @param signature new signature object.
     * @param newInstance flag passed along with the created signature.
     */
    void onSignatureCreated(final Signature signature, boolean newInstance);

    /**
     * Called when the signature has been picked from the picker screen.
     *
     * @param signature signature that has been picked.
     */
    void onSignaturePicked(final Signature signature);

    /**
     * Called when the signature screen is dismissed.
     */
    void onDismiss();

    /**
     * Called when the additional signature UI information is collected.
     *
     * @param signature requesting signature.
     * @param signatureUiData collected signature data.
     */
    void onSignatureUiDataCollected(final Signature signature, final l_2 signatureUiData);
}
