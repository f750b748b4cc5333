package controllers;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.ui.PdfFragment;

/** Stand-in for the PDF SDK (no registry here serves it): the controller of the text selection mode and of the selected text. */
public interface TextSelectionController extends wi.i_2 {
    TextSelection getTextSelection();

    void highlightSelectedText();

    /** Searches the document for the selected text. */
    void searchSelectedText();

    /** Creates a link annotation over the selected text. */
    void createLinkAboveSelectedText();

    void exitActiveMode();

    PdfFragment getFragment();

    boolean isLinkCreationEnabledByConfiguration();

    boolean isTextExtractionEnabledByDocumentPermissions();

    boolean isTextHighlightingEnabledByConfiguration();

    boolean isTextSharingEnabledByConfiguration();

    boolean isTextSpeakEnabledByDocumentPermissions();
}
