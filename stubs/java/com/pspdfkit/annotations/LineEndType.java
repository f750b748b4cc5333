package com.pspdfkit.annotations;

/** Stand-in for the PDF SDK (no registry here serves it): line end styles */
public enum LineEndType {
    NONE
}
