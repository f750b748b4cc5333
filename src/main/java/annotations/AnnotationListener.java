/*
 * Callbacks for annotation creation, update and removal and page z-order changes;
 * ReplyAnnotationListener reacts only to creation.
 */
package annotations;

import java.util.List;

public interface AnnotationListener {
    void onAnnotationZOrderChanged(int pageIndex, List previousZOrderedAnnotations, List zOrderedAnnotations);

    void onAnnotationCreated(Annotation annotation);

    void onAnnotationUpdated(Annotation annotation);

    void onAnnotationRemoved(Annotation annotation);
}
