package com.pspdfkit.annotations;

/** Stand-in for the PDF SDK (no registry here serves it): the kinds of annotation */
public enum AnnotationType {
    CIRCLE, FILE, FREETEXT, HIGHLIGHT, INK, LINE, LINK, NOTE, POLYGON, POLYLINE, REDACT, RICHMEDIA, SCREEN, SOUND, SQUARE, SQUIGGLY, STAMP, STRIKEOUT, UNDERLINE, WIDGET
}
