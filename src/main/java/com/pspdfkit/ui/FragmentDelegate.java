/*
 * Gives internal components access to a PdfFragment's view coordinator, document listeners, paste
 * manager and UI listener list through FragmentHost, passing each call to the fragment's fields.
 * setDocument swaps the fragment's document and attaches the fragment's internal listener to the
 * new one.
 */
package com.pspdfkit.ui;

import com.pspdfkit.internal.FragmentHost;
import com.pspdfkit.internal.InternalDocument;
import com.pspdfkit.internal.PasteManager;
import com.pspdfkit.internal.DocumentListeners;
import com.pspdfkit.internal.UserInterfaceListener;
import com.pspdfkit.internal.ViewCoordinator;

import document.Document;

public final class FragmentDelegate implements FragmentHost {

    public final PdfFragment fragment;

    public FragmentDelegate(PdfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewCoordinator getViewCoordinator() {
        return fragment.viewCoordinator;
    }

    @Override
    public DocumentListeners getDocumentListeners() {
        return fragment.documentListeners;
    }

    @Override
    public PasteManager getPasteManager() {
        return fragment.pasteManager;
    }

    @Override
    public void addUserInterfaceListener(
            UserInterfaceListener uiListener) {
        fragment.userInterfaceListeners.add(uiListener);
    }

    @Override
    public void removeUserInterfaceListener(
            UserInterfaceListener uiListener) {
        fragment.userInterfaceListeners.remove(uiListener);
    }

    @Override
    public void setDocument(Document document) {
        // The reset runs before the field is overwritten, so it acts on the fragment's state while
        // the old document is still assigned.
        fragment.resetDocument();
        // The cast requires an InternalDocument; any other Document implementation throws
        // ClassCastException here, after the reset has already run.
        fragment.document = (InternalDocument) document;
        fragment.document.addInternalDocumentListener(fragment.internalDocumentListener);
        // Only display right away when the document view already exists.
        if (fragment.viewCoordinator.getDocumentView(false) != null) {
            fragment.displayDocument(fragment.document);
        }
    }
}
