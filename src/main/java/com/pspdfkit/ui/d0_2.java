/*
 * Wraps a DocumentAction as a document-view callback. The mode given at construction picks the
 * static PdfFragment helper that receives the action together with the view.
 */
package com.pspdfkit.ui;

import com.pspdfkit.internal.kj_2;
import com.pspdfkit.internal.views.document.DocumentView;

import document.DocumentAction;

public final class d0_2 implements kj_2.c_2 {
    // Selects which PdfFragment callback receives the document view.
    public final int a;
    public final DocumentAction b;

    public d0_2(DocumentAction target, int mode) {
        this.a = mode;
        this.b = target;
    }

    @Override
    public final void a(DocumentView documentView) {
        // Mode 0 routes to L; every other value goes to A0.
        switch (this.a) {
            case 0:
                PdfFragment.L(this.b, documentView);
                return;
            default:
                PdfFragment.A0(this.b, documentView);
                return;
        }
    }
}
