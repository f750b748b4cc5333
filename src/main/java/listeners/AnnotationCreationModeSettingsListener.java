package listeners;

import wi.a_2;

/**
 * Listener that is notified of whenever annotation creation mode settings change.
 *
 * @see a_2
 */
public interface AnnotationCreationModeSettingsListener {
    /**
     * Called when annotation creation mode settings are changed
     *
     * @param controller the controller for which settings has been changed
     */
    void onAnnotationCreationModeSettingsChange(a_2 controller);
}
