package com.pspdfkit.ui;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PdfConfiguration;

/** Stand-in for the PDF SDK (no registry here serves it): the bar of page thumbnails (no thumbnails drawn). */
public class PdfThumbnailBar extends FrameLayout {
    public static int e;

    public interface OnPageChangedListener {
        void onPageChanged(PdfThumbnailBar bar, int pageIndex);
    }

    private OnPageChangedListener onPageChangedListener;
    private dh.g_2 document;
    private int selectedPage;

    /** Keeps the bar on the fragment's page. */
    private final uh.a_2 documentListener = new uh.a_2() {
        @Override
        public void onDocumentLoaded(dh.g_2 document) {
            PdfThumbnailBar.this.document = document;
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
            selectedPage = pageIndex;
        }

        @Override
        public boolean onPageClick(dh.g_2 document, int pageIndex, MotionEvent event, PointF pagePosition, Annotation clickedAnnotation) {
            return false;
        }
    };

    public PdfThumbnailBar(Context context) {
        super(context);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
    }

    public void setDocument(dh.g_2 document, PdfConfiguration configuration) {
        this.document = document;
    }

    public uh.a_2 getDocumentListener() {
        return documentListener;
    }

    public int getSelectedPage() {
        return selectedPage;
    }
}
