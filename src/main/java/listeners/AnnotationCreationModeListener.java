package listeners;

import wi.a_2;

/**
 * Listener that is notified of whenever annotation creation mode state changes.
 *
 * @see a_2
 */
public interface AnnotationCreationModeListener {
    /**
     * Called when entering annotation creation mode
     *
     * @param controller the controller that entered the annotation creation mode.
     */
    void onEnterAnnotationCreationMode(a_2 controller);

    /**
     * Called when the annotation creation mode changes
     *
     * @param controller the controller that was changed
     */
    void onChangeAnnotationCreationMode(a_2 controller);

    /**
     * Called when exiting annotation creation mode.
     *
     * @param controller the controller that exited the annotation creation mode.
     */
    void onExitAnnotationCreationMode(a_2 controller);
}
