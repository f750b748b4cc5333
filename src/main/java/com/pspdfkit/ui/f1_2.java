/*
 * Keeps the outline view in step with the document. Page changes and page updates are each wrapped
 * in a callback that carries the page index and handed to the view's m.
 */
package com.pspdfkit.ui;

import callbacks.PageIndexCallback;
import document.Document;
import app.listeners.DocumentListenerAdapter;

public final class f1_2 extends DocumentListenerAdapter {
    public final PdfOutlineView F;

    public f1_2(PdfOutlineView pdfOutlineView) {
        super();
        this.F = pdfOutlineView;
    }

    @Override
    public final void onPageChanged(Document document, int i) {
        this.F.m.a(new PageIndexCallback(i, 5));
    }

    @Override
    public final void onPageUpdated(Document document, int i) {
        // Mode 0 of e1_2 makes each k1_2 element receive the updated page index.
        this.F.m.a(new e1_2(document, i, 0));
    }
}
