package com.pspdfkit.internal;

import android.content.Context;

/** Stand-in for the PDF SDK (no registry here serves it): the titles of toolbar items, from the SDK's strings. */
public final class ItemTextFactory {
    private ItemTextFactory() {
    }

    public static String createTitle(Context context, int titleRes, Object view) {
        return context.getString(titleRes);
    }
}
