/*
 * Drives the property inspector while annotations are being created. bindAnnotationHost attaches a
 * creation controller, builds creationState from it and registers creationModeListener; that
 * listener's callbacks call back into refreshCreationInspector or hideInspector.
 * unbindAnnotationHost undoes these steps. refreshCreationInspector uses the host's active tool
 * and variant to decide whether to hide the inspector or fill it with blocks and a title, and it
 * also runs whenever the inspector is prepared.
 */
package app.inspector;

import android.content.Context;

import com.jnj.prirero.events.R;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.kk_2;
import com.pspdfkit.internal.s0_2;
import com.pspdfkit.internal.t0_2;
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import text.StringTable;

import java.util.ArrayList;
import java.util.List;

import controllers.AnnotationCreationController;
import ui.touch.UnsupportedBlock;

/**
 * Minimal inspector controller for annotation creation mode.
 * Manages PSPDFKit inspector lifecycle during annotation creation.
 */
public final class AnnotationCreationInspector extends InspectorController
        implements AnnotationInspectorHost {

    /**
     * Created once per inspector, then added to and removed from each bound host's annotation
     * manager.
     */
    public final CreationModeListener creationModeListener;
    public final s0_2 creationContainer;
    public AnnotationCreationController annotationHost;
    /**
     * Rebuilt for each bound host and cleared on unbind. shouldShow and the refresh both treat
     * null as nothing to show.
     */
    public t0_2 creationState;

    public AnnotationCreationInspector(
            Context context,
            PropertyInspectorCoordinatorLayout inspectorCoordinator) {
        super(context, inspectorCoordinator);

        creationModeListener = new CreationModeListener(this);

        propertyInspector.setId(R.id.pspdf__annotation_creation_inspector);

        // Container view reused across refreshes and attached to the inspector only once.
        creationContainer = new s0_2(context, null);
    }

    @Override
    public final boolean shouldShow() {
        // Needs a bound host with an active tool and a true result from creationState.b for that
        // tool and variant. The variant may be null here, unlike in refreshCreationInspector.
        return creationState != null
                && annotationHost != null
                && annotationHost.getActiveAnnotationTool() != null
                && creationState.b(
                        annotationHost.getActiveAnnotationTool(),
                        annotationHost.getActiveAnnotationToolVariant());
    }

    @Override
    public final boolean hasAnnotationHost() {
        return annotationHost != null;
    }

    public final void refreshCreationInspector() {
        if (!isInspectorVisible()) {
            hideInspector();
        } else if (annotationHost == null
                || annotationHost.getActiveAnnotationTool() == null
                || annotationHost.getActiveAnnotationToolVariant() == null
                || creationState == null) {
            hideInspector();
        } else {
            List<UnsupportedBlock> creationBlocks =
                    creationState.a(
                            annotationHost.getActiveAnnotationTool(),
                            annotationHost.getActiveAnnotationToolVariant());

            // An empty block list hides the inspector rather than showing it without content.
            if (creationBlocks.isEmpty()) {
                hideInspector();
            } else {
                s0_2 view = creationContainer;
                com.pspdfkit.ui.inspector.b_2 inspector = propertyInspector;
                inspector.getClass();
                ik_2.a(view, StringTable.get(1620));

                ArrayList list = inspector.h;
                if (list.isEmpty()) {
                    inspector.d.setWillNotDraw(false);
                }

                // The contains check keeps repeated refreshes from adding the container twice, and
                // invalidate runs only when the container was actually added.
                if (!list.contains(view)) {
                    list.add(view);
                    inspector.invalidate();
                }

                inspector.g(creationBlocks, true);

                AnnotationTool activeTool = annotationHost.getActiveAnnotationTool();
                List pdfTypeMap = kk_2.a_4;
                int titleRes;
                // The eraser and the two instant comment tools get fixed titles. Every other
                // tool's title resource comes from kk_2.a.
                if (activeTool == AnnotationTool.ERASER) {
                    titleRes = R.string.pspdf__annotation_type_eraser;
                } else if (activeTool == AnnotationTool.INSTANT_COMMENT_MARKER
                        || activeTool == AnnotationTool.INSTANT_HIGHLIGHT_COMMENT) {
                    titleRes = R.string.pspdf__annotation_type_instantComments;
                } else {
                    titleRes = kk_2.a(activeTool.a);
                }
                inspector.setTitle(titleRes);
            }
        }
    }

    public final void bindAnnotationHost(AnnotationCreationController host) {
        // Unbinding first removes the listener from any previous host, so that host stops
        // delivering mode changes before the new one is attached.
        unbindAnnotationHost();

        annotationHost = host;
        creationState = new t0_2(host);

        host.bindAnnotationInspectorController(this);
        host.getAnnotationManager().addOnAnnotationCreationModeChangeListener(creationModeListener);
        // The inspector matches the new host's current tool at once, without waiting for a mode
        // change event.
        refreshCreationInspector();
        onHostBound();
    }

    public final void unbindAnnotationHost() {
        if (annotationHost != null) {
            annotationHost.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(creationModeListener);
            annotationHost.unbindAnnotationInspectorController();
            annotationHost = null;
        }
        // State is cleared and the inspector hidden even when no host was bound.
        creationState = null;
        hideInspector();
    }

    @Override
    public final void onPreparePropertyInspector(
            com.pspdfkit.ui.inspector.b_2 inspector) {
        // Each preparation rebuilds the content from the current host state.
        refreshCreationInspector();
    }
}
