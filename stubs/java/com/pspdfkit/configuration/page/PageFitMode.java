package com.pspdfkit.configuration.page;

/** Stand-in for the PDF SDK (no registry here serves it): page fit modes */
public enum PageFitMode {
    FIT_TO_SCREEN
}
