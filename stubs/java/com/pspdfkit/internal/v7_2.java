package com.pspdfkit.internal;

import android.util.Log;

/** Stand-in for the PDF SDK (no registry here serves it): reports an error raised for a document. */
public final class v7_2 {
    public static void b(v7_2 handler, Throwable throwable, ld_2 document) {
        Log.e("PdfSdk", "Document error", throwable);
    }
}
