package com.pspdfkit.annotations.configuration;

/** Stand-in for the PDF SDK (no registry here serves it): annotation properties */
public enum AnnotationProperty {
    ANNOTATION_NOTE
}
