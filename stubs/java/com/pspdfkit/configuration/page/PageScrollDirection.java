package com.pspdfkit.configuration.page;

/** Stand-in for the PDF SDK (no registry here serves it): page scroll directions */
public enum PageScrollDirection {
    HORIZONTAL, VERTICAL
}
