package listeners;

import wi.b_2;

/**
 * Listener that is notified of whenever annotation editing mode changes.
 *
 * @see b_2
 */
public interface AnnotationEditingModeListener {
    /**
     * Called when entering annotation editing mode
     *
     * @param controller the controller which has entered annotation editing mode
     */
    void onEnterAnnotationEditingMode(b_2 controller);

    /**
     * Called when annotation editing mode has changed
     *
     * @param controller the controller which has changed
     */
    void onChangeAnnotationEditingMode(b_2 controller);

    /**
     * Called when exiting annotation editing mode
     *
     * @param controller the controller which has exited the annotation editing mode
     */
    void onExitAnnotationEditingMode(b_2 controller);
}
