/*
 * Carries a document and a page index to whatever element is passed to apply_2. The mode given at
 * construction decides whether that element is treated as a k1_2 or as a search view.
 */
package com.pspdfkit.ui;

import com.pspdfkit.internal.je_2;
import com.pspdfkit.ui.search.PdfSearchViewLazy;

import document.Document;
import app.listeners.PdfDocumentListener;
import app.search.ui.SearchViewInterface;

public final class e1_2 implements je_2.a_2 {
    // Selects how the page event is applied to the element.
    public final int a;
    public final Document b;
    public final int c;

    public e1_2(Document document, int pageIndex, int mode) {
        this.a = mode;
        this.b = document;
        this.c = pageIndex;
    }

    @Override
    public final void apply_2(Object obj) {
        // Mode 0 treats the element as a k1_2 and passes just the page index to a on its e field;
        // the document is not used in this branch.
        switch (this.a) {
            case 0:
                ((k1_2) obj).e.a(this.c);
                return;
            default:
                SearchViewInterface searchViewInterface = (SearchViewInterface) obj;
                int unused = PdfSearchViewLazy.b;
                // Search views that do not implement PdfDocumentListener are skipped silently;
                // those that do receive onPageChanged with the stored document and page.
                if (searchViewInterface instanceof PdfDocumentListener) {
                    ((PdfDocumentListener) searchViewInterface).onPageChanged(this.b, this.c);
                    return;
                }
                return;
        }
    }
}
