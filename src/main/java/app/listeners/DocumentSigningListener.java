package app.listeners;

import android.net.Uri;

/**
 * Reports the outcome of a signing attempt: the signed document's Uri, an error, or cancellation.
 */
public interface DocumentSigningListener {

    /**
     * Called when the document has been signed.
     */
    void onDocumentSigned(Uri signedDocumentUri);

    /**
     * Called when there was an error while signing the document.
     */
    void onDocumentSigningError(Throwable e);

    /**
     * Called when signing was cancelled.
     */
    void onSigningCancelled();
}
