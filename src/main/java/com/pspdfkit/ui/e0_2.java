/*
 * Consumes a value on behalf of PdfFragment together with a fixed document. Mode 0 treats the
 * value as a DocumentView and calls Q0; any other mode treats it as an Integer and calls x0.
 */
package com.pspdfkit.ui;

import com.pspdfkit.internal.views.document.DocumentView;

import document.Document;
import functions.ValueConsumer;

public final class e0_2 implements ValueConsumer {
    // Selects which PdfFragment callback receives the value.
    public final int a;
    public final PdfFragment b;
    public final Document c;

    public e0_2(PdfFragment pdfFragment, Document document, int mode) {
        this.a = mode;
        this.b = pdfFragment;
        this.c = document;
    }

    @Override
    public final void accept(Object obj) {
        // The cast depends on the mode, so a value of the wrong type throws ClassCastException.
        switch (this.a) {
            case 0:
                PdfFragment.Q0(this.b, this.c, (DocumentView) obj);
                return;
            default:
                PdfFragment.x0(this.b, this.c, (Integer) obj);
                return;
        }
    }
}
