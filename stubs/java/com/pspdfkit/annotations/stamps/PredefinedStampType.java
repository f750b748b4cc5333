package com.pspdfkit.annotations.stamps;

/** Stand-in for the PDF SDK (no registry here serves it): predefined stamps */
public enum PredefinedStampType {
    ACCEPTED, REJECTED, CUSTOM
}
