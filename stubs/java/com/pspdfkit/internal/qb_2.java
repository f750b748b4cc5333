package com.pspdfkit.internal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Stand-in for the PDF SDK (no registry here serves it): holds the screen orientation while a bar is open. */
public final class qb_2 {
    private qb_2() {}

    /** Gives the activity back the orientation it requested before it was locked. */
    public static void b(Context context, Integer requestedOrientation) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && requestedOrientation != null) {
            ((Activity) context).setRequestedOrientation(requestedOrientation);
        }
    }
}
