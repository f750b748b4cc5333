/*
 * Wraps a text-selection-mode listener as a document-view callback. When the view coordinator
 * hands over the DocumentView, the mode given at construction picks which static PdfFragment
 * helper receives both the listener and that view.
 */
package com.pspdfkit.ui;

import com.pspdfkit.internal.kj_2;
import com.pspdfkit.internal.views.document.DocumentView;

import listeners.TextSelectionModeListener;

public final class a0_2 implements kj_2.c_2 {
    // Selects which PdfFragment callback receives the document view.
    public final int a;
    public final TextSelectionModeListener b;

    public a0_2(TextSelectionModeListener listener, int mode) {
        this.a = mode;
        this.b = listener;
    }

    @Override
    public final void a(DocumentView documentView) {
        // Mode 0 routes to N; every other value falls through to H, not just 1.
        switch (this.a) {
            case 0:
                PdfFragment.N(this.b, documentView);
                return;
            default:
                PdfFragment.H(this.b, documentView);
                return;
        }
    }
}
