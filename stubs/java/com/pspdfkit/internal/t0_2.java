package com.pspdfkit.internal;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import java.util.Collections;
import java.util.List;

import controllers.AnnotationCreationController;
import ui.touch.UnsupportedBlock;

/**
 * Stand-in for the PDF SDK (no registry here serves it): builds the creation inspector's property views for a tool. The stand-in edits no
 * annotation properties, so no tool has any.
 */
public class t0_2 {
    private final AnnotationCreationController controller;

    public t0_2(AnnotationCreationController controller) {
        this.controller = controller;
    }

    public List<UnsupportedBlock> a(AnnotationTool tool, AnnotationToolVariant variant) {
        return Collections.emptyList();
    }

    /** Whether the tool has any property views. */
    public boolean b(AnnotationTool tool, AnnotationToolVariant variant) {
        return !a(tool, variant).isEmpty();
    }
}
