package listeners;

import controllers.DocumentEditingController;

/**
 * Listens for updates to the document editing page selection.
 * To register this listener use
 * DocumentEditingPageSelectionRegistry#addOnDocumentEditingPageSelectionChangeListener(DocumentEditingPageSelectionListener)
 */
public interface DocumentEditingPageSelectionListener {

    /**
     * Called when the document editing page selection is updated
     * @param controller the document editing controller with updated page selection
     */
    void onDocumentEditingPageSelectionChanged(DocumentEditingController controller);
}
