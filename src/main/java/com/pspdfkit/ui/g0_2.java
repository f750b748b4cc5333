/*
 * Wraps a DrawableCollection as a document-view callback. The mode given at construction picks the
 * static PdfFragment helper that receives the collection together with the view.
 */
package com.pspdfkit.ui;

import com.pspdfkit.internal.kj_2;
import com.pspdfkit.internal.views.document.DocumentView;

import annotation.drawables.DrawableCollection;

public final class g0_2 implements kj_2.c_2 {
    // Selects which PdfFragment callback receives the document view.
    public final int a;
    public final DrawableCollection b;

    public g0_2(DrawableCollection target, int mode) {
        this.a = mode;
        this.b = target;
    }

    @Override
    public final void a(DocumentView documentView) {
        // Mode 0 routes to G; every other value goes to B0.
        switch (this.a) {
            case 0:
                PdfFragment.G(this.b, documentView);
                return;
            default:
                PdfFragment.B0(this.b, documentView);
                return;
        }
    }
}
