/*
 * Draws no thumbnails, unlike the SDK's bar; it only records the document and the fragment's page.
 */
package com.pspdfkit.ui;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

/** Stand-in for the PDF SDK (no registry here serves it): the bar of page thumbnails (no thumbnails drawn). */
public class PdfThumbnailBar extends FrameLayout {
    public static int e;

    public interface OnPageChangedListener {
        void onPageChanged(PdfThumbnailBar bar, int pageIndex);
    }

    private OnPageChangedListener onPageChangedListener;
    private PdfDocument document;
    private int selectedPage;

    /** Keeps the bar on the fragment's page. */
    private final DocumentListener documentListener = new DocumentListener() {
        @Override
        public void onDocumentLoaded(PdfDocument document) {
            PdfThumbnailBar.this.document = document;
        }

        @Override
        public void onDocumentSaved(PdfDocument document) {
        }

        @Override
        public void onDocumentSaveFailed(PdfDocument document, Throwable exception) {
        }

        @Override
        public void onDocumentSaveCancelled(PdfDocument document) {
        }

        @Override
        public void onPageChanged(PdfDocument document, int pageIndex) {
            selectedPage = pageIndex;
        }

        @Override
        public boolean onPageClick(PdfDocument document, int pageIndex, MotionEvent event, PointF pagePosition, Annotation clickedAnnotation) {
            return false;
        }
    };

    public PdfThumbnailBar(Context context) {
        super(context);
    }

    /**
     * Stored but never called here, unlike the SDK, where picking a thumbnail reports its page.
     */
    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
    }

    public void setDocument(PdfDocument document, PdfConfiguration configuration) {
        this.document = document;
    }

    public DocumentListener getDocumentListener() {
        return documentListener;
    }

    public int getSelectedPage() {
        return selectedPage;
    }
}
