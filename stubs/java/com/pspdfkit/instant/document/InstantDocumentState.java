package com.pspdfkit.instant.document;

/** Stand-in for the PDF SDK (no registry here serves it): the sync state of an Instant document. */
public enum InstantDocumentState {
}
