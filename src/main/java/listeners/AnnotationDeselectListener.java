package listeners;

import annotations.Annotation;

/**
 * Listener used to monitor annotation's deselection
 */
public interface AnnotationDeselectListener {
    /**
     * Fired when an annotation is deselected
     *
     * @param annotation the annotation just deselected
     * @param animated <code>true</code> if the annotation is deselected with an animation,
     *                 <code>false</code> otherwise
     */
    void onAnnotationDeselected(Annotation annotation, boolean animated);
}
