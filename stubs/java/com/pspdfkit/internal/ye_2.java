package com.pspdfkit.internal;

import android.content.Context;

/** Stand-in for the PDF SDK (no registry here serves it): the SDK's localized strings, from its resources. */
public final class ye_2 {
    private ye_2() {
    }

    /** The string resource in the context's locale; the view argument is not needed here. */
    public static String a(Context context, int stringRes, Object view) {
        return context.getString(stringRes);
    }
}
