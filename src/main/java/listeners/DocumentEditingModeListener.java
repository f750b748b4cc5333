package listeners;

import controllers.DocumentEditingController;

/**
 * Listener that is notified of whenever document editing mode changes.
 *
 * @see DocumentEditingController
 */
public interface DocumentEditingModeListener {

    /**
     * Called when entering document editing mode
     * @param controller The document editing controller, which has entered document editing mode
     */
    void onEnterDocumentEditingMode(DocumentEditingController controller);

    /**
     * Called when exiting document editing mode
     * @param controller The document editing controller, which has exited document editing mode
     */
    void onExitDocumentEditingMode(DocumentEditingController controller);
}
