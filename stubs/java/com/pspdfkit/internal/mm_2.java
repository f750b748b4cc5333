package com.pspdfkit.internal;

import android.content.Context;

/**
 * Stand-in for the PDF SDK (no registry here serves it): the look of search result highlights,
 * in pixels for the context's screen.
 */
public final class mm_2 {
    /** Fill colour. */
    public final int a = 0x80FFEB3B;
    /** Outline colour of the selected result. */
    public final int b = 0xFFFFC107;
    /** Outline width. */
    public final float c;
    /** Padding around a text result. */
    public final int d;
    /** Padding around a note result. */
    public final int e;
    /** How far the selected result pulses outwards. */
    public final int f;
    /** Corner radius as a share of the result's height. */
    public final float g = 0.25f;
    /** Smallest and largest corner radius. */
    public final int h;
    public final int i;

    public mm_2(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        c = 2 * density;
        d = Math.round(2 * density);
        e = Math.round(4 * density);
        f = Math.round(4 * density);
        h = Math.round(2 * density);
        i = Math.round(8 * density);
    }
}
