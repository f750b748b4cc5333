/*
 * Maps each PDF annotation kind to its string value. The nested constants expose the same strings
 * so they can serve where a constant expression is required.
 */
package com.prirero.android.models.pdf;

public enum PdfAnnotationType {
    TEXT(Constants.text),
    HIGHLIGHT(Constants.highlight);

    private final String stringValue;

    PdfAnnotationType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public static class Constants {
        public static final String text = "text";
        public static final String highlight = "highlight";
    }
}
