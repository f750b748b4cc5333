/*
 * Narrows the PDF document listener to page changes. The two-argument callback drops the document
 * and forwards the index to the one method implementers must write, and the other callbacks
 * default to doing nothing.
 */
package listeners;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

/**
 * A document listener that only hears of page changes.
 */
public interface DocumentPageListener extends DocumentListener {
    void onPageChanged(int pageIndex);

    @Override
    default void onPageChanged(PdfDocument document, int pageIndex) {
        onPageChanged(pageIndex);
    }

    @Override
    default void onDocumentLoaded(PdfDocument document) {
    }

    @Override
    default void onDocumentSaved(PdfDocument document) {
    }

    @Override
    default void onDocumentSaveFailed(PdfDocument document, Throwable exception) {
    }

    @Override
    default void onDocumentSaveCancelled(PdfDocument document) {
    }

    @Override
    default boolean onPageClick(PdfDocument document, int pageIndex, MotionEvent event, PointF pagePosition, Annotation clickedAnnotation) {
        // Returning false reports the click as not handled by this listener.
        return false;
    }
}
