package com.pspdfkit.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the PDF SDK (no registry here serves it): the preview area the creation inspector shows above its property views. */
public class s0_2 extends FrameLayout {
    public s0_2(Context context, AttributeSet attributes) {
        super(context, attributes);
    }
}
