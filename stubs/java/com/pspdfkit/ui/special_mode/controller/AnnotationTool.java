package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.annotations.AnnotationType;

/** Stand-in for the PDF SDK (no registry here serves it): annotation tools, a the type of annotation each creates */
public enum AnnotationTool {
    NONE(null), HIGHLIGHT(AnnotationType.HIGHLIGHT), NOTE(AnnotationType.NOTE), INK(AnnotationType.INK), ERASER(null),
    INSTANT_COMMENT_MARKER(AnnotationType.NOTE), INSTANT_HIGHLIGHT_COMMENT(AnnotationType.HIGHLIGHT);

    public final AnnotationType a;

    AnnotationTool(AnnotationType type) {
        this.a = type;
    }
}
