/*
 * Abstract base that lets every annotation selection proceed by default, so subclasses need only
 * implement onAnnotationSelected.
 */
package listeners;

import annotations.Annotation;

import controllers.AnnotationSelectionController;

public abstract class AnnotationSelectionAdapter implements AnnotationSelectionListener {
    @Override
    public boolean onPrepareAnnotationSelection(AnnotationSelectionController annotationSelectionController,
                                                Annotation annotation, boolean creation) {
        // Always true, so no selection is blocked; override this to veto one.
        return true;
    }
}
