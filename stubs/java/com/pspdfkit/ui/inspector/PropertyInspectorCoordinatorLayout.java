package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the PDF SDK (no registry here serves it): the container that holds property inspectors. */
public class PropertyInspectorCoordinatorLayout extends FrameLayout {
    public PropertyInspectorCoordinatorLayout(Context context) {
        super(context);
    }
}
