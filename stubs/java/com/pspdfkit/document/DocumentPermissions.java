package com.pspdfkit.document;

/** Stand-in for the PDF SDK (no registry here serves it): document permissions */
public enum DocumentPermissions {
    PRINTING, PRINT_HIGH_QUALITY, EXTRACT
}
