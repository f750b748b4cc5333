package com.pspdfkit.ui;

import com.pspdfkit.internal.ViewCoordinator;
import com.pspdfkit.internal.views.document.DocumentView;

import listeners.AnnotationCreationModeSettingsListener;

/**
 * {@link ViewCoordinator.ViewCallback} implementation that hands the document view to one of two
 * {@link PdfFragment} handlers, chosen by the mode.
 */
public final class FragmentViewCallback implements ViewCoordinator.ViewCallback {

    public final int mode;
    public final AnnotationCreationModeSettingsListener fragment;

    public FragmentViewCallback(AnnotationCreationModeSettingsListener fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onDocumentViewReady(DocumentView documentView) {
        // Only mode 0 attaches the listener; every other value detaches it.
        switch (mode) {
            case 0:
                PdfFragment.notifyListenerAttached(fragment, documentView);
                break;
            default:
                PdfFragment.notifyListenerDetached(fragment, documentView);
                break;
        }
    }

}
