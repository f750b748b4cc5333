package com.pspdfkit.undo;

/** Stand-in for the PDF SDK (no registry here serves it): the kinds of page edit that can be undone. */
public enum EditingOperation {
    REMOVE, MOVE, INSERT, ROTATE, INSERTREFERENCE
}
