package com.pspdfkit.ui;

/** Stand-in for the PDF SDK (no registry here serves it): a document that the viewer shows in a tab. */
public final class DocumentDescriptor {
}
