package com.pspdfkit.annotations;

/** Stand-in for the PDF SDK (no registry here serves it): annotation border styles */
public enum BorderStyle {
    NONE
}
