package com.pspdfkit.internal;

import annotations.Annotation;

/** Stand-in for the PDF SDK (no registry here serves it): told of each property an annotation changes (key and both values). */
public interface rh_2 {
    void onAnnotationPropertyChange(Annotation annotation, int propertyKey, Object oldValue, Object newValue);
}
