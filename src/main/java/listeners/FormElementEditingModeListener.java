package listeners;

import controllers.FormEditingController;

/**
 * Listener that is notified of whenever form element editing mode changes.
 *
 * @see FormEditingController
 */
public interface FormElementEditingModeListener {
    /**
     * Called when entering form element editing mode
     *
     * @param controller The form element controller, which has entered form element editing mode.
     */
    void onEnterFormElementEditingMode(FormEditingController controller);

    /**
     * Called when a form element editing mode has changed
     *
     * @param controller The form element controller, which has changed.
     */
    void onChangeFormElementEditingMode(FormEditingController controller);

    /**
     * Called when exiting form element editing mode.
     *
     * @param controller The form element controller, which has exited form element editing mode.
     */
    void onExitFormElementEditingMode(FormEditingController controller);
}
