package com.pspdfkit.internal;

import annotations.FileAnnotation;

/** Stand-in for the PDF SDK (no registry here serves it): the resource of a file annotation, the file at a URI. */
public class c1_2 {
    private final FileAnnotation annotation;
    private final a9_2 fileData;

    public c1_2(FileAnnotation annotation, String fileUri) {
        this.annotation = annotation;
        this.fileData = new a9_2(fileUri);
    }

    public FileAnnotation getAnnotation() {
        return annotation;
    }

    /** The embedded file's data. */
    public a9_2 i() {
        return fileData;
    }
}
