/*
 * Declares the operations a PDF screen view offers: listener and controller hookups for text
 * selection, annotation editing and annotation creation, visibility control for the toolbar and
 * panels, documents for the thumbnail and search components, orientation, and feature toggles.
 */
package com.prirero.android.pdf.showpdf;

import com.pspdfkit.annotations.Annotation;

import com.pspdfkit.annotations.HighlightAnnotation;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;
import listeners.AnnotationCreationModeListener;
import listeners.AnnotationEditingModeListener;
import wi.i_2;

import listeners.TextSelectionModeListener;

public interface ShowPdfView {

    /**
     * Listener methods come in register and unregister pairs, each unregister taking the same
     * listener type as its register.
     */
    void unregisterDocumentListener(final DocumentListener listener);

    void registerDocumentListener(final DocumentListener listener);

    void registerTextSelectionModeChangeListener(final TextSelectionModeListener listener);

    void unregisterTextSelectionModeChangeListener(final TextSelectionModeListener listener);

    /**
     * Controllers are bound by object and unbound without naming one; the same pattern repeats
     * below for b_2 and a_2.
     */
    void bindTextSelectionController(final i_2 controller);

    void unbindTextSelectionController();

    void registerAnnotationEditingModeChangeListener(final AnnotationEditingModeListener listener);

    void unregisterAnnotationEditingModeChangeListener(final AnnotationEditingModeListener listener);

    void bindAnnotationEditingController(final wi.b_2 controller);

    void unbindAnnotationEditingController();

    void registerAnnotationCreationModeChangeListener(AnnotationCreationModeListener listener);

    void unregisterAnnotationCreationModeChangeListener(AnnotationCreationModeListener listener);

    void bindAnnotationCreationController(final wi.a_2 controller);

    void unbindAnnotationCreationController();

    boolean isCreationViewVisible();

    /**
     * Panels expose an is-visible query plus show and hide; the creation view's show and hide sit
     * further down.
     */
    boolean isThumbnailBarVisible();

    void hideThumbnailBar();

    void showThumbnailBar();

    boolean isGridViewVisible();

    void hideGridView();

    void showGridView();

    boolean isSearchViewVisible();

    void hideSearchView();

    void showSearchView();

    /**
     * Adding or removing the toolbar is declared apart from showing or hiding it.
     */
    void addToolbar();

    void removeToolbar();

    boolean isToolbarVisible();

    void showToolbar();

    void hideToolbar();

    void setToolbarTitle(final String title);

    void notifyAnnotationHasChanged(Annotation annotation);

    void showHighlightAnnotationOnView(HighlightAnnotation annotation);

    void showNoteAnnotationOnView(NoteAnnotation annotation);

    /**
     * Each thumbnail and search component receives the PdfDocument separately.
     */
    void setThumbnailGridDocument(PdfDocument document);

    void setThumbnailBarDocument(PdfDocument document);

    void setModularSearchViewDocument(PdfDocument document);

    void setOrientationPortraitMode();

    void setOrientationUnspecified();

    /**
     * Feature toggles come in enable and disable pairs, except QnA, which only has a disable
     * method.
     */
    void enableEdit();

    void disableEdit();

    void enableTextHighlight();

    void disableTextHighlight();

    void showShareView(String shareableTitle);

    void disableSharing();

    void enableSharing();

    void disableQnA();

    void disableSearch();

    void enableSearch();

    void disableGrid();

    void enableGrid();

    void hideCreationView();

    void showCreationView();

    void showToastMessage(String message);
}
