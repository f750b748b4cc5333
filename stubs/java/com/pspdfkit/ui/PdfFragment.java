package com.pspdfkit.ui;

import android.graphics.RectF;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pspdfkit.configuration.PdfConfiguration;

/** Stand-in for the PDF SDK (no registry here serves it): the fragment that shows a document. Nothing is
 * rendered: it keeps the configuration from its arguments ("PSPDFKit.Configuration"), the current
 * page and whether annotation creation mode is on.
 */
public class PdfFragment extends Fragment {
    private int pageIndex;
    private boolean annotationCreationMode;

    public PdfConfiguration getConfiguration() {
        Bundle arguments = getArguments();
        PdfConfiguration configuration = arguments != null ? arguments.getParcelable("PSPDFKit.Configuration") : null;
        return configuration != null ? configuration : new com.pspdfkit.configuration.a_2().a();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /** Shows the given rectangle of a page: here, turns to that page. */
    public void scrollTo(RectF rect, int pageIndex, long durationMs, boolean zoom) {
        setPageIndex(pageIndex);
    }

    public void enterAnnotationCreationMode() {
        annotationCreationMode = true;
    }

    public void exitCurrentlyActiveMode() {
        annotationCreationMode = false;
    }
}
