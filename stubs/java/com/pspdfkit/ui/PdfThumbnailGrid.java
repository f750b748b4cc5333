package com.pspdfkit.ui;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PdfConfiguration;

/** Stand-in for the PDF SDK (no registry here serves it): the grid of page thumbnails (no thumbnails drawn);
 * k tells whether it is shown.
 */
public class PdfThumbnailGrid extends FrameLayout implements uh.a_2 {
    public interface OnPageClickListener {
        void onPageClick(PdfThumbnailGrid grid, int pageIndex);
    }

    public boolean k;
    private OnPageClickListener onPageClickListener;

    private dh.g_2 document;

    public PdfThumbnailGrid(Context context) {
        super(context);
    }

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

    public void setDocument(dh.g_2 document, PdfConfiguration configuration) {
        this.document = document;
    }

    @Override
    public void onDocumentLoaded(dh.g_2 document) {
        this.document = document;
    }

    @Override
    public void onDocumentSaved(dh.g_2 document) {
    }

    @Override
    public void onDocumentSaveFailed(dh.g_2 document, Throwable exception) {
    }

    @Override
    public void onDocumentSaveCancelled(dh.g_2 document) {
    }

    @Override
    public void onPageChanged(dh.g_2 document, int pageIndex) {
    }

    @Override
    public boolean onPageClick(dh.g_2 document, int pageIndex, MotionEvent event, PointF pagePosition, Annotation clickedAnnotation) {
        return false;
    }
}
