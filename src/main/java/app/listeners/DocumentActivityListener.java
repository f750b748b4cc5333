package app.listeners;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;

import document.Document;

/**
 * Handles when document title needs to be set and when UI visibility changes.
 */
public interface DocumentActivityListener extends PdfDocumentListener {

    /**
     * Called when the activity title should be set for the given document.
     */
    void onSetActivityTitle(PdfActivityConfiguration configuration, Document document);

    /**
     * Called when the user interface visibility changes.
     */
    void onUserInterfaceVisibilityChanged(boolean visible);
}
