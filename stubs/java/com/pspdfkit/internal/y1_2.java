package com.pspdfkit.internal;

/** Stand-in for the PDF SDK (no registry here serves it): the saved state of the document an annotation belongs to. */
public class y1_2 {
    private boolean unsavedChanges;

    public void setUnsavedChanges(boolean unsavedChanges) {
        this.unsavedChanges = unsavedChanges;
    }

    /** Whether the document holds changes not yet written to its file. */
    public boolean f() {
        return unsavedChanges;
    }
}
