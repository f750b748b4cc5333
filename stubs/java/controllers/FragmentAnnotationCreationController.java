package controllers;

import android.graphics.Color;

import annotations.AnnotationListener;
import app.inspector.AnnotationInspectorHost;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import listeners.AnnotationCreationModeListener;
import listeners.AnnotationCreationModeSettingsListener;
import listeners.AnnotationEditingModeListener;
import preferences.AnnotationPreferences;
import undo.operation.UndoHistory;
import undo.operation.UndoHistoryChangeListener;

/**
 * Stand-in for the PDF SDK (no registry here serves it): the annotation creation mode of a PDF fragment,
 * the tool in use, the colour and thickness of each tool, and the listeners of the mode. Nothing is
 * drawn by the stand-in, so there is never anything to undo.
 */
public final class FragmentAnnotationCreationController
        implements AnnotationCreationController, AnnotationManager, AnnotationPreferences, UndoHistory {
    private final PdfFragment fragment;
    private final List<AnnotationCreationModeListener> modeListeners = new CopyOnWriteArrayList<>();
    private final List<AnnotationCreationModeSettingsListener> settingsListeners = new CopyOnWriteArrayList<>();
    private final List<AnnotationEditingModeListener> editingListeners = new CopyOnWriteArrayList<>();
    private final List<UndoHistoryChangeListener> undoListeners = new CopyOnWriteArrayList<>();
    private final List<AnnotationListener> updatedListeners = new CopyOnWriteArrayList<>();
    private AnnotationTool activeTool = AnnotationTool.NONE;
    private AnnotationToolVariant activeVariant = AnnotationToolVariant.b;
    private AnnotationInspectorHost inspector;

    public FragmentAnnotationCreationController(PdfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public AnnotationTool getActiveAnnotationTool() {
        return activeTool;
    }

    @Override
    public AnnotationToolVariant getActiveAnnotationToolVariant() {
        return activeVariant;
    }

    @Override
    public void changeAnnotationCreationMode(AnnotationTool tool, AnnotationToolVariant variant) {
        activeTool = tool;
        activeVariant = variant;
        for (AnnotationCreationModeListener listener : modeListeners) {
            listener.onChangeAnnotationCreationMode(this);
        }
    }

    @Override
    public void exitActiveMode() {
        fragment.exitCurrentlyActiveMode();
    }

    @Override
    public AnnotationManager getAnnotationManager() {
        return this;
    }

    @Override
    public AnnotationPreferences getAnnotationPreferences() {
        return this;
    }

    @Override
    public int getColor() {
        return getColor(activeTool, activeVariant);
    }

    @Override
    public float getThickness() {
        return getThickness(activeTool, activeVariant);
    }

    /** Highlights are yellow, everything else is drawn in red. */
    @Override
    public int getColor(AnnotationTool tool, AnnotationToolVariant variant) {
        return tool == AnnotationTool.HIGHLIGHT ? Color.YELLOW : Color.RED;
    }

    @Override
    public float getThickness(AnnotationTool tool, AnnotationToolVariant variant) {
        return tool == AnnotationTool.ERASER ? 10f : 3f;
    }

    @Override
    public PdfFragment getFragment() {
        return fragment;
    }

    @Override
    public PdfConfiguration getConfiguration() {
        return fragment.getConfiguration();
    }

    @Override
    public UndoHistory getUndoManager() {
        return this;
    }

    @Override
    public boolean shouldDisplayPicker() {
        return activeTool != AnnotationTool.NONE && activeTool != AnnotationTool.ERASER;
    }

    @Override
    public void toggleAnnotationInspector() {
        if (inspector != null) {
            inspector.toggleInspector();
        }
    }

    @Override
    public void bindAnnotationInspectorController(AnnotationInspectorHost inspector) {
        this.inspector = inspector;
    }

    @Override
    public void unbindAnnotationInspectorController() {
        this.inspector = null;
    }

    @Override
    public void addOnAnnotationCreationModeChangeListener(AnnotationCreationModeListener listener) {
        modeListeners.add(listener);
    }

    @Override
    public void removeOnAnnotationCreationModeChangeListener(AnnotationCreationModeListener listener) {
        modeListeners.remove(listener);
    }

    @Override
    public void addOnAnnotationCreationModeSettingsChangeListener(AnnotationCreationModeSettingsListener listener) {
        settingsListeners.add(listener);
    }

    @Override
    public void removeOnAnnotationCreationModeSettingsChangeListener(AnnotationCreationModeSettingsListener listener) {
        settingsListeners.remove(listener);
    }

    @Override
    public void addOnAnnotationEditingModeChangeListener(AnnotationEditingModeListener listener) {
        editingListeners.add(listener);
    }

    @Override
    public void removeOnAnnotationEditingModeChangeListener(AnnotationEditingModeListener listener) {
        editingListeners.remove(listener);
    }

    @Override
    public void addOnAnnotationUpdatedListener(AnnotationListener listener) {
        updatedListeners.add(listener);
    }

    @Override
    public void removeOnAnnotationUpdatedListener(AnnotationListener listener) {
        updatedListeners.remove(listener);
    }

    @Override
    public void addOnUndoHistoryChangeListener(UndoHistoryChangeListener listener) {
        undoListeners.add(listener);
    }

    @Override
    public void removeOnUndoHistoryChangeListener(UndoHistoryChangeListener listener) {
        undoListeners.remove(listener);
    }

    @Override
    public boolean canUndo() {
        return false;
    }

    @Override
    public boolean canRedo() {
        return false;
    }

    @Override
    public void undo() {
    }

    @Override
    public void redo() {
    }
}
