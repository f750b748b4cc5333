package controllers;

import controllers.AnnotationManager;
import annotations.Annotation;

import app.inspector.EditingInspectorHost;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.ui.PdfFragment;

import undo.operation.UndoHistory;

/** Stand-in for the PDF SDK (no registry here serves it): the controller of the annotation editing mode and of the selected annotation. */
public interface AnnotationEditingController extends wi.b_2 {
    Annotation getCurrentlySelectedAnnotation();

    void deleteCurrentlySelectedAnnotation();

    void exitActiveMode();

    AnnotationManager getAnnotationManager();

    PdfFragment getFragment();

    PdfConfiguration getConfiguration();

    /** The fragment's undo history; the toolbar's undo and redo items act on it. */
    UndoHistory getUndoManager();

    /** Opens the editor of the annotation's text (a note's, or any annotation's note). */
    void showAnnotationEditor(Annotation annotation);

    boolean shouldDisplayPicker();

    boolean shouldDisplayPlayAudioButton();

    boolean shouldDisplayRecordAudioButton();

    void enterAudioPlaybackMode();

    void enterAudioRecordingMode();

    void toggleAnnotationInspector();

    void bindAnnotationInspectorController(EditingInspectorHost inspector);

    void unbindAnnotationInspectorController();
}
