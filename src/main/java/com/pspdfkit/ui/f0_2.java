/*
 * Binds a PdfFragment and a flag to two view-coordinator callback interfaces. Each callback passes
 * both values, plus the argument it receives, to the static PdfFragment helper Z or r0.
 */
package com.pspdfkit.ui;

import com.pspdfkit.internal.kj_2;
import com.pspdfkit.internal.views.document.DocumentView;

public final class f0_2 implements kj_2.c_2, kj_2.d_2 {
    public final PdfFragment a;
    public final boolean b;

    public f0_2(PdfFragment pdfFragment, boolean z) {
        this.a = pdfFragment;
        this.b = z;
    }

    @Override
    public final void a(kj_2.b_2 b_2) {
        PdfFragment.Z(this.a, this.b, b_2);
    }

    @Override
    public final void a(DocumentView documentView) {
        PdfFragment.r0(this.a, this.b, documentView);
    }
}
