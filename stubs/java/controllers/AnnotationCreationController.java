package controllers;

import controllers.AnnotationManager;
import app.inspector.AnnotationInspectorHost;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import preferences.AnnotationPreferences;

import undo.operation.UndoHistory;

/** Stand-in for the PDF SDK (no registry here serves it): the controller of the annotation creation mode, the tool in use and its settings. */
public interface AnnotationCreationController extends wi.a_2 {
    AnnotationTool getActiveAnnotationTool();

    AnnotationToolVariant getActiveAnnotationToolVariant();

    void changeAnnotationCreationMode(AnnotationTool tool, AnnotationToolVariant variant);

    void exitActiveMode();

    AnnotationManager getAnnotationManager();

    AnnotationPreferences getAnnotationPreferences();

    int getColor();

    float getThickness();

    PdfFragment getFragment();

    /** The undo history of the fragment's document. */
    UndoHistory getUndoManager();

    PdfConfiguration getConfiguration();

    boolean shouldDisplayPicker();

    void toggleAnnotationInspector();

    void bindAnnotationInspectorController(AnnotationInspectorHost inspector);

    void unbindAnnotationInspectorController();
}
