package com.pspdfkit.instant.annotations;

/** Stand-in for the PDF SDK (no registry here serves it): a synced change of a document that is not an annotation change. */
public final class InstantAnnotationProvider$NonAnnotationChange {
}
