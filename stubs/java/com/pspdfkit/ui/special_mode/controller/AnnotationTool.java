package com.pspdfkit.ui.special_mode.controller;

/** Stand-in for the PDF SDK (no registry here serves it): annotation tools */
public enum AnnotationTool {
    NONE, ERASER, INSTANT_COMMENT_MARKER, INSTANT_HIGHLIGHT_COMMENT
}
