package com.pspdfkit.listeners;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PdfDocument;

/** Stand-in for the PDF SDK (no registry here serves it): listener of a document's loading, saving, pages and clicks. */
public interface DocumentListener {
    void onDocumentLoaded(PdfDocument document);

    void onDocumentSaved(PdfDocument document);

    void onDocumentSaveFailed(PdfDocument document, Throwable exception);

    void onDocumentSaveCancelled(PdfDocument document);

    void onPageChanged(PdfDocument document, int pageIndex);

    /** True when the click is consumed. */
    boolean onPageClick(PdfDocument document, int pageIndex, MotionEvent event, PointF pagePosition, Annotation clickedAnnotation);
}
