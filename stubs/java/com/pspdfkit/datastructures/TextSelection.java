package com.pspdfkit.datastructures;

/** Stand-in for the PDF SDK (no registry here serves it): a selected text, b, on the page c. */
public final class TextSelection {
    public final String b;
    public final int c;

    public TextSelection(String text, int pageIndex) {
        this.b = text;
        this.c = pageIndex;
    }
}
