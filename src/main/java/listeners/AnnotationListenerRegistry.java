package listeners;

import annotations.AnnotationListener;

/**
 * Allows to register listener to annotation events
 */
public interface AnnotationListenerRegistry {
    /**
     * @param annotationChangeListener change listener to be notified of annotation changes.
     */
    void addOnAnnotationUpdatedListener(AnnotationListener annotationChangeListener);

    /**
     * @param annotationChangeListener This listener will no longer be notified of
     *                                 annotation changes.
     */
    void removeOnAnnotationUpdatedListener(AnnotationListener annotationChangeListener);

    /**
     * To add annotation creation mode listener
     *
     * @param annotationCreationModeChangeListener annotation listener that will be notified of whenever annotation creation
     *                                             mode changes
     */
    void addOnAnnotationCreationModeChangeListener(AnnotationCreationModeListener
                                                           annotationCreationModeChangeListener);

    /**
     * To add annotation creation mode settings listener
     *
     * @param annotationCreationModeSettingsChangeListener annotation listener that will be notified
     *                                                     of whenever annotation creation mode settings change
     */
    void addOnAnnotationCreationModeSettingsChangeListener(AnnotationCreationModeSettingsListener
                                                                   annotationCreationModeSettingsChangeListener);

    /**
     * To add annotation editing mode listener
     *
     * @param annotationEditingModeChangeListener annotation listener that will be notified of whenever annotation editing mode
     *                                            changes
     */
    void addOnAnnotationEditingModeChangeListener(AnnotationEditingModeListener
                                                          annotationEditingModeChangeListener);

    /**
     * To remove annotation listener
     *
     * @param annotationCreationModeChangeListener annotation listener that will be removed
     */
    void removeOnAnnotationCreationModeChangeListener(AnnotationCreationModeListener
                                                              annotationCreationModeChangeListener);

    /**
     * To remove annotation creation mode settings listener
     *
     * @param annotationCreationModeSettingsChangeListener annotation listener that will be removed
     */
    void removeOnAnnotationCreationModeSettingsChangeListener(AnnotationCreationModeSettingsListener
                                                                      annotationCreationModeSettingsChangeListener);

    /**
     * To remove annotation editing mode listener
     *
     * @param annotationEditingModeChangeListener annotation listener that will be removed
     */
    void removeOnAnnotationEditingModeChangeListener(AnnotationEditingModeListener
                                                             annotationEditingModeChangeListener);
}
