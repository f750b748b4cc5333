/*
 * Drives the property inspector while an existing annotation is selected for editing.
 * bindEditingHost stores the editing controller, builds editingState from it and registers
 * editingModeListener, whose callbacks hide or refresh this inspector. refreshEditingInspector
 * fills the inspector from the currently selected annotation, and onPreparePropertyInspector
 * repeats that refresh.
 */
package app.inspector;

import android.content.Context;

import com.jnj.prirero.events.R;
import com.pspdfkit.internal.kk_2;
import com.pspdfkit.internal.x0_2;
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;

import java.util.List;

import controllers.AnnotationEditingController;
import ui.touch.UnsupportedBlock;

/**
 * Minimal inspector controller for annotation editing mode.
 * Manages PSPDFKit inspector lifecycle during annotation editing.
 */
public final class AnnotationEditingInspector extends InspectorController
        implements EditingInspectorHost {

    public final EditingModeListener editingModeListener;
    public AnnotationEditingController editingHost;
    public x0_2 editingState;

    public AnnotationEditingInspector(
            Context context,
            PropertyInspectorCoordinatorLayout inspectorCoordinator) {
        super(context, inspectorCoordinator);

        editingModeListener = new EditingModeListener(this);

        propertyInspector.setId(R.id.pspdf__annotation_editing_inspector);
        propertyInspector.setCancelOnTouchOutside(true);
    }

    @Override
    public final boolean shouldShow() {
        // Requires a bound host, a selected annotation and a true result from editingState.c for
        // that annotation.
        return editingState != null
                && editingHost != null
                && editingHost.getCurrentlySelectedAnnotation() != null
                && editingState.c(editingHost.getCurrentlySelectedAnnotation());
    }

    @Override
    public final boolean hasAnnotationHost() {
        return editingHost != null;
    }

    public final void refreshEditingInspector() {
        if (!isInspectorVisible()) {
            hideInspector();
        } else if (editingHost == null
                || editingHost.getCurrentlySelectedAnnotation() == null
                || editingState == null) {
            hideInspector();
        } else {
            com.pspdfkit.ui.inspector.b_2 inspector = propertyInspector;
            // f() runs on every visible refresh before the blocks are built, including when the
            // list then comes back empty and the inspector is hidden.
            inspector.f();

            List<UnsupportedBlock> editingBlocks =
                    editingState.b(editingHost.getCurrentlySelectedAnnotation());

            if (editingBlocks.isEmpty()) {
                hideInspector();
            } else {
                // Blocks are passed with false here, where the creation inspector passes true.
                inspector.g(editingBlocks, false);
                // The title comes from kk_2.a applied to the selected annotation's type.
                inspector.setTitle(kk_2.a(editingHost.getCurrentlySelectedAnnotation().getAnnotationType()));
            }
        }
    }

    public final void bindEditingHost(AnnotationEditingController host) {
        // Any earlier host is detached first, so only the new host's editing mode changes reach
        // this inspector.
        unbindEditingHost();

        editingHost = host;
        editingState = new x0_2(host);

        host.bindAnnotationInspectorController(this);
        host.getAnnotationManager().addOnAnnotationEditingModeChangeListener(editingModeListener);
        refreshEditingInspector();
        onHostBound();
    }

    public final void unbindEditingHost() {
        if (editingHost != null) {
            editingHost.getAnnotationManager().removeOnAnnotationEditingModeChangeListener(editingModeListener);
            editingHost.unbindAnnotationInspectorController();
            editingHost = null;
        }
        // editingState is not cleared here. shouldShow still returns false afterwards because
        // editingHost is null, and the next bind replaces the state.
        hideInspector();
    }

    @Override
    public final void onPreparePropertyInspector(
            com.pspdfkit.ui.inspector.b_2 inspector) {
        refreshEditingInspector();
    }
}
