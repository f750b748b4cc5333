package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.Color;

/**
 * Stand-in for the PDF SDK (no registry here serves it): the style of a contextual toolbar's icons, its
 * icon colour and the colour of the activated one (the toolbar's defaults: no theme styles them).
 */
public class r5_2 {
    private final Context context;

    public r5_2(Context context) {
        this.context = context;
    }

    /** The icon colour. */
    public int b() {
        return Color.WHITE;
    }

    /** The activated icon colour. */
    public int c() {
        return Color.YELLOW;
    }
}
