package com.pspdfkit.internal;

/** Stand-in for the PDF SDK (no registry here serves it): the data of a file embedded in a file annotation: where it is. */
public class a9_2 {
    private final String fileUri;

    public a9_2(String fileUri) {
        this.fileUri = fileUri;
    }

    public String getFileUri() {
        return fileUri;
    }
}
