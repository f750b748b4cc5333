package com.pspdfkit.annotations;

/** Stand-in for the PDF SDK (no registry here serves it): annotation flags */
public enum AnnotationFlags {
    LOCKED, LOCKEDCONTENTS
}
