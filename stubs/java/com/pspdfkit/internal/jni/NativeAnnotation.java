package com.pspdfkit.internal.jni;

/** Stand-in for the PDF SDK (no registry here serves it): the engine's object of an annotation, by its id. */
public class NativeAnnotation {
    private final Long annotationId;

    public NativeAnnotation(Long annotationId) {
        this.annotationId = annotationId;
    }

    public Long getAnnotationId() {
        return annotationId;
    }
}
