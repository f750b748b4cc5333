package com.pspdfkit.internal;

import android.view.View;

/** Stand-in for the PDF SDK (no registry here serves it): a layout that shows one of its views in place of another. */
public final class zh_2 {
    public static void i(zh_2 layout, View from, View to) {
        if (from != null) from.setVisibility(View.GONE);
        if (to != null) to.setVisibility(View.VISIBLE);
    }
}
