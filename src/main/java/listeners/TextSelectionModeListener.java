package listeners;

import wi.i_2;

/**
 * Listener that is notified of whenever text selection mode state changes.
 *
 * @see i_2
 */
public interface TextSelectionModeListener {
    /**
     * Called when entering text selection mode
     *
     * @param controller the controller that entered the text selection mode.
     */
    void onEnterTextSelectionMode(i_2 controller);

    /**
     * Called when exiting text selection mode.
     *
     * @param controller the controller that exited the text selection mode.
     */
    void onExitTextSelectionMode(i_2 controller);
}
