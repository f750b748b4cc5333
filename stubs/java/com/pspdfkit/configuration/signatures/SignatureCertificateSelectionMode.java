package com.pspdfkit.configuration.signatures;

/** Stand-in for the PDF SDK (no registry here serves it): certificate selection modes */
public enum SignatureCertificateSelectionMode {
    IF_AVAILABLE
}
