package listeners;

import annotations.Annotation;

import controllers.AnnotationSelectionController;

/**
 * A listener for customizing and monitoring an annotation selection
 */
public interface AnnotationSelectionListener {

    /**
     * Event fired when an annotation is about to be selected
     * You have a chance here to block the selection.
     *
     * @param annotationSelectionController the controller that is selecting the annotation
     * @param annotation the annotation to be selected
     * @param creation indicates this selection has been initiated after an annotation creation
     * @return {@code true}, if the annotation can be selected, {@code false} otherwise
     */
    boolean onPrepareAnnotationSelection(AnnotationSelectionController annotationSelectionController, Annotation annotation, boolean creation);

    /**
     * Event fired when an annotation is selected
     *
     * @param annotation the annotation just selected
     * @param creation indicates this selection has been initiated after an annotation creation
     */
    void onAnnotationSelected(Annotation annotation, boolean creation);
}
