package app.inspector;

import android.content.Context;

import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;

import ui.touch.InspectorBase;

/**
 * Base class for the annotation creation and editing inspector controllers.
 */
public abstract class InspectorController extends InspectorBase
        implements wi.c_2 {

    protected InspectorController(Context context, PropertyInspectorCoordinatorLayout inspectorCoordinator) {
        super(context, inspectorCoordinator);
    }
}
