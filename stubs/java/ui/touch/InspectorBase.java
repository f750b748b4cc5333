package ui.touch;

import android.content.Context;
import android.view.View;

import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;
import com.pspdfkit.ui.inspector.b_2;

/**
 * Stand-in for the PDF SDK (no registry here serves it): the base of a property inspector's controller. The inspector is shown in its coordinator
 * layout when it has something to show, after onPreparePropertyInspector filled it.
 */
public abstract class InspectorBase implements wi.c_2 {
    protected final b_2 propertyInspector;
    private final PropertyInspectorCoordinatorLayout coordinator;

    protected InspectorBase(Context context, PropertyInspectorCoordinatorLayout coordinator) {
        this.propertyInspector = new b_2(context);
        this.coordinator = coordinator;
    }

    public abstract boolean shouldShow();

    public abstract boolean hasAnnotationHost();

    public abstract void onPreparePropertyInspector(b_2 inspector);

    @Override
    public boolean isInspectorVisible() {
        return propertyInspector.getParent() != null && propertyInspector.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showInspector() {
        if (isInspectorVisible() || !hasAnnotationHost() || !shouldShow()) {
            return;
        }
        onPreparePropertyInspector(propertyInspector);
        if (propertyInspector.getParent() == null) {
            coordinator.addView(propertyInspector);
        }
        propertyInspector.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInspector() {
        if (propertyInspector.getParent() != null) {
            coordinator.removeView(propertyInspector);
        }
    }

    @Override
    public void toggleInspector() {
        if (isInspectorVisible()) {
            hideInspector();
        } else {
            showInspector();
        }
    }

    /** A newly bound host hides an inspector that has nothing to show for it. */
    protected void onHostBound() {
        if (isInspectorVisible() && !shouldShow()) {
            hideInspector();
        }
    }
}
