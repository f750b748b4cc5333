package com.pspdfkit.annotations.note;

/** Stand-in for the PDF SDK (no registry here serves it): a note author's review state (the PDF review states). */
public enum AuthorState {
    NONE, ACCEPTED, REJECTED, CANCELLED, COMPLETED, MARKED, UNMARKED
}
