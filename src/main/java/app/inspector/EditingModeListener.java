/*
 * Forwards editing mode events to one AnnotationEditingInspector, which owns this listener and
 * registers it on each bound host.
 */
package app.inspector;

import listeners.AnnotationEditingModeListener;

/**
 * Refreshes or hides the editing inspector when the editing mode changes.
 */
public final class EditingModeListener implements AnnotationEditingModeListener {

    public final AnnotationEditingInspector controller;

    public EditingModeListener(AnnotationEditingInspector controller) {
        this.controller = controller;
    }

    /**
     * Entering needs no work here, since binding already refreshes the inspector and each later
     * change calls refreshEditingInspector.
     */
    @Override
    public final void onEnterAnnotationEditingMode(wi.b_2 editingController) {}

    @Override
    public final void onExitAnnotationEditingMode(wi.b_2 editingController) {
        controller.hideInspector();
    }

    @Override
    public final void onChangeAnnotationEditingMode(wi.b_2 editingController) {
        controller.refreshEditingInspector();
    }
}
