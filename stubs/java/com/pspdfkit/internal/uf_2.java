package com.pspdfkit.internal;

import android.content.Context;

import com.prirero.android.PrireRoApplication;

/** Stand-in for the PDF SDK (no registry here serves it): the SDK's hold on the app, its context. */
public final class uf_2 {
    private uf_2() {
    }

    /** The application context the SDK runs in. */
    public static Context e() {
        return PrireRoApplication.instance.getApplicationContext();
    }
}
