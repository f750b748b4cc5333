package com.pspdfkit.ui;

/**
 * Single-method interface, so it can be implemented with a lambda.
 */
public interface g_2 {
    /**
     * Called when the described document becomes visible.
     */
    void onDocumentVisible(DocumentDescriptor descriptor);
}
