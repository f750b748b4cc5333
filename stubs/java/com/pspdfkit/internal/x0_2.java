package com.pspdfkit.internal;

import annotations.Annotation;

import java.util.Collections;
import java.util.List;

import controllers.AnnotationEditingController;
import ui.touch.UnsupportedBlock;

/**
 * Stand-in for the PDF SDK (no registry here serves it): builds the editing inspector's property views for an annotation. The stand-in edits
 * no annotation properties, so no annotation has any.
 */
public class x0_2 {
    private final AnnotationEditingController controller;

    public x0_2(AnnotationEditingController controller) {
        this.controller = controller;
    }

    public List<UnsupportedBlock> b(Annotation annotation) {
        return Collections.emptyList();
    }

    /** Whether the annotation has any property views. */
    public boolean c(Annotation annotation) {
        return !b(annotation).isEmpty();
    }
}
