package uh;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;

/** Stand-in for the PDF SDK (no registry here serves it): listener of a document's loading, saving, pages and clicks. */
public interface a_2 {
    void onDocumentLoaded(dh.g_2 document);

    void onDocumentSaved(dh.g_2 document);

    void onDocumentSaveFailed(dh.g_2 document, Throwable exception);

    void onDocumentSaveCancelled(dh.g_2 document);

    void onPageChanged(dh.g_2 document, int pageIndex);

    /** True when the click is consumed. */
    boolean onPageClick(dh.g_2 document, int pageIndex, MotionEvent event, PointF pagePosition, Annotation clickedAnnotation);
}
