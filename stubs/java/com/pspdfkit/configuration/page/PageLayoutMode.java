package com.pspdfkit.configuration.page;

/** Stand-in for the PDF SDK (no registry here serves it): page layout modes */
public enum PageLayoutMode {
    SINGLE, DOUBLE, AUTO
}
