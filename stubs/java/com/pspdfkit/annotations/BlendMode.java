package com.pspdfkit.annotations;

/** Stand-in for the PDF SDK (no registry here serves it): annotation blend modes */
public enum BlendMode {
    NORMAL
}
