/*
 * Wraps a TopicBlock as a document-view callback. The mode given at construction picks the static
 * PdfFragment helper that receives the target together with the view it is handed.
 */
package com.pspdfkit.ui;

import com.pspdfkit.internal.kj_2;
import com.pspdfkit.internal.views.document.DocumentView;

import listeners.TopicBlock;

public final class c0_2 implements kj_2.c_2 {
    // Selects which PdfFragment callback receives the document view.
    public final int a;
    public final TopicBlock b;

    public c0_2(TopicBlock target, int mode) {
        this.a = mode;
        this.b = target;
    }

    @Override
    public final void a(DocumentView documentView) {
        // Mode 0 routes to C0; every other value goes to b0.
        switch (this.a) {
            case 0:
                PdfFragment.C0(this.b, documentView);
                return;
            default:
                PdfFragment.b0(this.b, documentView);
                return;
        }
    }
}
