package com.pspdfkit.internal;

import annotations.FormWidgetAnnotation;

/** Stand-in for the PDF SDK (no registry here serves it): the resource of a form widget, its named appearance. */
public class a0_2 {
    private final FormWidgetAnnotation annotation;
    private final String resourceName;

    public a0_2(FormWidgetAnnotation annotation, String resourceName) {
        this.annotation = annotation;
        this.resourceName = resourceName;
    }

    public FormWidgetAnnotation getAnnotation() {
        return annotation;
    }

    public String getResourceName() {
        return resourceName;
    }
}
