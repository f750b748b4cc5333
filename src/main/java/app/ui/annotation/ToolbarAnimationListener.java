/*
 * Handles the end of a toolbar animation in one of two ways, chosen by the mode given at
 * construction. Mode 0 detaches the listener from the toolbar's view animator, and any other mode
 * passes the toolbar to the coordinator layout's l method.
 */
package app.ui.annotation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

public final class ToolbarAnimationListener extends AnimatorListenerAdapter {
    public final ToolbarCoordinatorLayout coordinatorLayout;
    public final ContextualToolbar contextualToolbar;
    public final int mode;

    public ToolbarAnimationListener(ToolbarCoordinatorLayout coordinatorLayout, ContextualToolbar contextualToolbar, int mode) {
        this.mode = mode;
        this.coordinatorLayout = coordinatorLayout;
        this.contextualToolbar = contextualToolbar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int mode = this.mode;
        ToolbarCoordinatorLayout toolbarCoordinatorLayout = this.coordinatorLayout;
        ContextualToolbar contextualToolbar = this.contextualToolbar;
        // Only 0 has its own case; every other value takes the default branch.
        switch (mode) {
            case 0: {
                // Clearing the listener stops this handler from firing on later animations that
                // run through the same toolbar's animator.
                contextualToolbar.animate().setListener(null);
                int ignored = ToolbarCoordinatorLayout.s;
                toolbarCoordinatorLayout.getClass();
                return;
            }
            default: {
                int ignored = ToolbarCoordinatorLayout.s;
                toolbarCoordinatorLayout.l(contextualToolbar);
                return;
            }
        }
    }
}
