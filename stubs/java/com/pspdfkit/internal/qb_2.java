package com.pspdfkit.internal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;

/** Stand-in for the PDF SDK (no registry here serves it): holds the screen orientation while a bar is open. */
public final class qb_2 {
    private qb_2() {}

    /**
     * Locks the activity in its current orientation and returns the orientation it requested before, which b gives
     * back; an orientation already held is kept as it is.
     */
    public static Integer a(Context context, Integer heldOrientation) {
        Activity activity = activity(context);
        if (heldOrientation != null || activity == null) {
            return heldOrientation;
        }
        int requested = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        return requested;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Gives the activity back the orientation it requested before it was locked. */
    public static void b(Context context, Integer requestedOrientation) {
        Activity activity = activity(context);
        if (activity != null && requestedOrientation != null) {
            activity.setRequestedOrientation(requestedOrientation);
        }
    }
}
