package com.pspdfkit.internal;

import android.content.Context;

/** Stand-in for the PDF SDK (no registry here serves it): screen measures. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Whether the screen is at least this many dp wide. */
    public static boolean isWideLayout(Context context, int minWidthDp) {
        return context.getResources().getConfiguration().screenWidthDp >= minWidthDp;
    }
}
