package com.pspdfkit.annotations;

/** Stand-in for the PDF SDK (no registry here serves it): relative moves of an annotation's z-index */
public enum AnnotationZIndexMove {
    MOVE_FORWARD, MOVE_BACKWARD, MOVE_TO_FRONT, MOVE_TO_BACK
}
