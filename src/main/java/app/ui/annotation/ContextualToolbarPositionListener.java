/*
 * Receives a contextual toolbar together with its old and new docking positions when that position
 * changes.
 */
package app.ui.annotation;

import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

public interface ContextualToolbarPositionListener {
    void onContextualToolbarPositionChanged(ContextualToolbar contextualToolbar, ToolbarCoordinatorLayout.LayoutParams.Position oldPosition, ToolbarCoordinatorLayout.LayoutParams.Position newPosition);
}
