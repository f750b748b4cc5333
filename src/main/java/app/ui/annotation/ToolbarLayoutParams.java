/*
 * Layout params for a contextual toolbar: WRAP_CONTENT (-2) in both dimensions, a base position, a
 * positionOverride that starts null, and the set of positions the toolbar may take.
 */
package app.ui.annotation;

import android.view.ViewGroup;

import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

import java.util.EnumSet;

public final class ToolbarLayoutParams extends ViewGroup.LayoutParams {
    public static final EnumSet DEFAULT_POSITIONS = EnumSet.of(ToolbarCoordinatorLayout.LayoutParams.Position.TOP);
    public EnumSet allowedPositions;
    public ToolbarCoordinatorLayout.LayoutParams.Position position;
    public ToolbarCoordinatorLayout.LayoutParams.Position positionOverride;

    public ToolbarLayoutParams(ToolbarCoordinatorLayout.LayoutParams.Position position, EnumSet allowedPositions) {
        super(-2, -2);
        this.positionOverride = null;
        // This TOP-only default is replaced by the constructor argument two lines below.
        this.allowedPositions = DEFAULT_POSITIONS;
        this.position = position;
        this.allowedPositions = allowedPositions;
    }
}
