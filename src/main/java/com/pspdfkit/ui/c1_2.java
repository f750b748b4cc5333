/*
 * Internal document listener for PdfFragment that ignores save results and page-binding changes
 * and acts on page rotation offset changes alone.
 */
package com.pspdfkit.ui;

import com.pspdfkit.internal.ld_2;

import callbacks.PageViewCallback;

public final class c1_2 implements ld_2.f_2 {
    public final PdfFragment a;

    public c1_2(PdfFragment pdfFragment) {
        this.a = pdfFragment;
    }

    @Override
    public final void onInternalDocumentSaved(ld_2 document) {
    }

    @Override
    public final void onInternalDocumentSaveFailed(ld_2 document, Throwable th) {
    }

    @Override
    public final void onPageBindingChanged() {
    }

    @Override
    public final void onPageRotationOffsetChanged() {
        PdfFragment pdfFragment = this.a;
        // With a document loaded, the undo history is cleared before the coordinator receives a
        // PageViewCallback built from the current page index and 3. Without a document nothing
        // happens.
        if (pdfFragment.document != null) {
            pdfFragment.undoManager.clearHistory();
            int pageIndex = pdfFragment.getPageIndex();
            pdfFragment.viewCoordinator.a(new PageViewCallback(pageIndex, 3, this), false);
        }
    }
}
