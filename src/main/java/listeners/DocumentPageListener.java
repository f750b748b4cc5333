package listeners;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;

/**
 * A document listener that only hears of page changes.
 */
public interface DocumentPageListener extends uh.a_2 {
    void onPageChanged(int pageIndex);

    @Override
    default void onPageChanged(dh.g_2 document, int pageIndex) {
        onPageChanged(pageIndex);
    }

    @Override
    default void onDocumentLoaded(dh.g_2 document) {
    }

    @Override
    default void onDocumentSaved(dh.g_2 document) {
    }

    @Override
    default void onDocumentSaveFailed(dh.g_2 document, Throwable exception) {
    }

    @Override
    default void onDocumentSaveCancelled(dh.g_2 document) {
    }

    @Override
    default boolean onPageClick(dh.g_2 document, int pageIndex, MotionEvent event, PointF pagePosition, Annotation clickedAnnotation) {
        return false;
    }
}
