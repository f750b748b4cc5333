/*
 * Lists the operations a document exposes for reading, adding, removing and reordering
 * annotations, and for registering AnnotationListener callbacks. Most operations come in a
 * blocking form and an RxJava form returning Completable, Observable, Single or Maybe. Lookups are
 * by page index, by UUID collection, by page index plus object number, or by annotation type set.
 */
package annotations;

import com.pspdfkit.annotations.AnnotationZIndexMove;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

public interface AnnotationProvider {
    io.reactivex.Completable addAnnotationToPageAsync(Annotation annotation);

    void addAnnotationToPage(Annotation annotation);

    void addOnAnnotationUpdatedListener(AnnotationListener annotationUpdatedListener);

    List getAllAnnotationsOfType(EnumSet annotationTypes);

    Observable getAllAnnotationsOfTypeAsync(EnumSet annotationTypes);

    /**
     * Restricts the type query to the pages from startPageIndex to endPageIndex.
     */
    Observable getAllAnnotationsOfTypeAsync(EnumSet annotationTypes,
                                            int startPageIndex,
                                            int endPageIndex);

    /**
     * A Maybe completes empty rather than emitting null when nothing matches the page index and
     * object number.
     */
    io.reactivex.Maybe getAnnotationAsync(int pageIndex, int objectNumber);

    List getAnnotations(int pageIndex);

    List getAnnotations(Collection annotationUuids);

    Observable getAnnotationsAsync(int pageIndex);

    Observable getAnnotationsAsync(Collection annotationUuids);

    int getZIndex(Annotation annotation);

    io.reactivex.Single getZIndexAsync(Annotation annotation);

    boolean hasUnsavedChanges();

    io.reactivex.Completable moveAnnotationAsync(Annotation annotation, int newZIndex);

    /**
     * Moves by a relative AnnotationZIndexMove step instead of to an absolute z-index.
     */
    io.reactivex.Completable moveAnnotationAsync(Annotation sourceAnnotation, AnnotationZIndexMove zIndexMove);

    io.reactivex.Completable removeAnnotationFromPageAsync(Annotation annotation);

    void removeAnnotationFromPage(Annotation annotation);

    void removeOnAnnotationUpdatedListener(AnnotationListener annotationUpdatedListener);
}
