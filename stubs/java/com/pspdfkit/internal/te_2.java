package com.pspdfkit.internal;

import android.content.Context;

/** Stand-in for the PDF SDK (no registry here serves it): the annotation renderer of a page; nothing is rendered here. */
public final class te_2 {
    public final Context a;

    public te_2(Context context) {
        this.a = context.getApplicationContext();
    }
}
