package com.pspdfkit.configuration.page;

/** Stand-in for the PDF SDK (no registry here serves it): page scroll modes */
public enum PageScrollMode {
    PER_PAGE, CONTINUOUS
}
