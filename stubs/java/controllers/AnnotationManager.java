package controllers;

import annotations.AnnotationListener;
import listeners.AnnotationCreationModeListener;
import listeners.AnnotationCreationModeSettingsListener;
import listeners.AnnotationEditingModeListener;

/** Stand-in for the PDF SDK (no registry here serves it): where the special-mode listeners of a PDF fragment register. */
public interface AnnotationManager {
    void addOnAnnotationCreationModeChangeListener(AnnotationCreationModeListener listener);

    void removeOnAnnotationCreationModeChangeListener(AnnotationCreationModeListener listener);

    void addOnAnnotationCreationModeSettingsChangeListener(AnnotationCreationModeSettingsListener listener);

    void removeOnAnnotationCreationModeSettingsChangeListener(AnnotationCreationModeSettingsListener listener);

    void addOnAnnotationEditingModeChangeListener(AnnotationEditingModeListener listener);

    void removeOnAnnotationEditingModeChangeListener(AnnotationEditingModeListener listener);

    void addOnAnnotationUpdatedListener(AnnotationListener listener);

    void removeOnAnnotationUpdatedListener(AnnotationListener listener);
}
