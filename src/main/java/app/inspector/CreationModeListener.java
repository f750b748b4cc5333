/*
 * Forwards creation mode events to one AnnotationCreationInspector, which owns this listener and
 * registers it on each bound host.
 */
package app.inspector;

import listeners.AnnotationCreationModeListener;

/**
 * Refreshes or hides the creation inspector when the creation mode changes.
 */
public final class CreationModeListener implements AnnotationCreationModeListener {

    public final AnnotationCreationInspector controller;

    public CreationModeListener(AnnotationCreationInspector controller) {
        this.controller = controller;
    }

    /**
     * Entering needs no work here, since binding already refreshes the inspector and each later
     * change calls refreshCreationInspector.
     */
    @Override
    public final void onEnterAnnotationCreationMode(wi.a_2 creationController) {}

    @Override
    public final void onExitAnnotationCreationMode(wi.a_2 creationController) {
        controller.hideInspector();
    }

    @Override
    public final void onChangeAnnotationCreationMode(wi.a_2 creationController) {
        controller.refreshCreationInspector();
    }
}
