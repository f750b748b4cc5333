package listeners;

import controllers.TextSelectionController;

/**
 * Listener that is notified of whenever text selection mode state changes.
 *
 * @see TextSelectionController
 */
public interface TextSelectionModeListener {
    /**
     * Called when entering text selection mode
     *
     * @param controller the controller that entered the text selection mode.
     */
    void onEnterTextSelectionMode(TextSelectionController controller);

    /**
     * Called when exiting text selection mode.
     *
     * @param controller the controller that exited the text selection mode.
     */
    void onExitTextSelectionMode(TextSelectionController controller);
}
