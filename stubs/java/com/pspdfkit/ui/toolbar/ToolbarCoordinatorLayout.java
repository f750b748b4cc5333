package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the PDF SDK (no registry here serves it): the layout that shows one contextual toolbar at a
 * time; h is the toolbar shown.
 */
public class ToolbarCoordinatorLayout extends FrameLayout {
    public static int s;

    public View h;

    public ToolbarCoordinatorLayout(Context context) {
        super(context);
    }

    /** Shows the toolbar in place of the one shown. */
    public void e(View toolbar) {
        if (h == toolbar) {
            return;
        }
        k(false);
        addView(toolbar);
        h = toolbar;
    }

    /** Removes the toolbar shown. */
    public void k(boolean animate) {
        if (h != null) {
            removeView(h);
            h = null;
        }
    }

    /** Removes the toolbar once its hide animation has ended. */
    public void l(View toolbar) {
        if (h == toolbar) {
            h = null;
        }
        removeView(toolbar);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public enum Position {
            TOP, LEFT
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
