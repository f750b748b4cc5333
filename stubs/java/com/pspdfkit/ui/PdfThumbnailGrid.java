/*
 * Draws no thumbnails, unlike the SDK's grid; show and hide only switch its visibility and k.
 */
package com.pspdfkit.ui;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

/** Stand-in for the PDF SDK (no registry here serves it): the grid of page thumbnails (no thumbnails drawn);
 * k tells whether it is shown.
 */
public class PdfThumbnailGrid extends FrameLayout implements DocumentListener {
    public interface OnPageClickListener {
        void onPageClick(PdfThumbnailGrid grid, int pageIndex);
    }

    public boolean k;
    private OnPageClickListener onPageClickListener;

    private PdfDocument document;

    public PdfThumbnailGrid(Context context) {
        super(context);
    }

    /**
     * Never called in this stub, unlike the SDK, which reports the tapped thumbnail's page.
     */
    public void setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
    }

    public void show() {
        k = true;
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        k = false;
        setVisibility(View.INVISIBLE);
    }

    public void setDocument(PdfDocument document, PdfConfiguration configuration) {
        this.document = document;
    }

    @Override
    public void onDocumentLoaded(PdfDocument document) {
        this.document = document;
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
    }

    @Override
    public boolean onPageClick(PdfDocument document, int pageIndex, MotionEvent event, PointF pagePosition, Annotation clickedAnnotation) {
        return false;
    }
}
