package com.pspdfkit.configuration.signatures;

/** Stand-in for the PDF SDK (no registry here serves it): signature saving strategies */
public enum SignatureSavingStrategy {
    ALWAYS_SAVE, SAVE_IF_SELECTED
}
