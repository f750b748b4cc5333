package com.pspdfkit.ui.search;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PdfConfiguration;

/** Stand-in for the PDF SDK (no registry here serves it): the search view (no search runs here); e tells
 * whether it is shown.
 */
public class PdfSearchViewModular extends FrameLayout implements uh.a_2 {
    public boolean e;

    private dh.g_2 document;
    private Object searchViewListener;

    public PdfSearchViewModular(Context context) {
        super(context);
    }

    public void show() {
        e = true;
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        e = false;
        setVisibility(View.GONE);
    }

    public void setDocument(dh.g_2 document, PdfConfiguration configuration) {
        this.document = document;
    }

    /** The app's listener of the search's results and selection. */
    public void setSearchViewListener(Object searchViewListener) {
        this.searchViewListener = searchViewListener;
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
