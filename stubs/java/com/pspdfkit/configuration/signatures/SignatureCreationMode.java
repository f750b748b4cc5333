package com.pspdfkit.configuration.signatures;

/** Stand-in for the PDF SDK (no registry here serves it): signature creation modes */
public enum SignatureCreationMode {
    DRAW, IMAGE, TYPE
}
