package listeners;

import controllers.AnnotationEditingController;

/**
 * Listener that is notified of whenever annotation editing mode changes.
 *
 * @see AnnotationEditingController
 */
public interface AnnotationEditingModeListener {
    /**
     * Called when entering annotation editing mode
     *
     * @param controller the controller which has entered annotation editing mode
     */
    void onEnterAnnotationEditingMode(AnnotationEditingController controller);

    /**
     * Called when annotation editing mode has changed
     *
     * @param controller the controller which has changed
     */
    void onChangeAnnotationEditingMode(AnnotationEditingController controller);

    /**
     * Called when exiting annotation editing mode
     *
     * @param controller the controller which has exited the annotation editing mode
     */
    void onExitAnnotationEditingMode(AnnotationEditingController controller);
}
