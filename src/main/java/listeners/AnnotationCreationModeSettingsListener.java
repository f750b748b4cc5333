package listeners;

import controllers.AnnotationCreationController;

/**
 * Listener that is notified of whenever annotation creation mode settings change.
 *
 * @see AnnotationCreationController
 */
public interface AnnotationCreationModeSettingsListener {
    /**
     * Called when annotation creation mode settings are changed
     *
     * @param controller the controller for which settings has been changed
     */
    void onAnnotationCreationModeSettingsChange(AnnotationCreationController controller);
}
