package listeners;

import controllers.AnnotationCreationController;

/**
 * Listener that is notified of whenever annotation creation mode state changes.
 *
 * @see AnnotationCreationController
 */
public interface AnnotationCreationModeListener {
    /**
     * Called when entering annotation creation mode
     *
     * @param controller the controller that entered the annotation creation mode.
     */
    void onEnterAnnotationCreationMode(AnnotationCreationController controller);

    /**
     * Called when the annotation creation mode changes
     *
     * @param controller the controller that was changed
     */
    void onChangeAnnotationCreationMode(AnnotationCreationController controller);

    /**
     * Called when exiting annotation creation mode.
     *
     * @param controller the controller that exited the annotation creation mode.
     */
    void onExitAnnotationCreationMode(AnnotationCreationController controller);
}
