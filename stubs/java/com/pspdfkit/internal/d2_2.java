package com.pspdfkit.internal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import annotations.Annotation;

import com.pspdfkit.ui.PdfFragment;

/**
 * Stand-in for the PDF SDK (no registry here serves it): shares the selected annotation. The stand-in
 * keeps no image, sound or file data, so what it shares is the annotation's text, through the
 * system's share sheet.
 */
public final class d2_2 {
    private final PdfFragment fragment;
    private Annotation annotation;

    private d2_2(PdfFragment fragment, Annotation annotation) {
        this.fragment = fragment;
        this.annotation = annotation;
    }

    public static d2_2 a(PdfFragment fragment, Annotation annotation) {
        return new d2_2(fragment, annotation);
    }

    /** Opens the share sheet; nothing happens once released, without a context or without text. */
    public void b() {
        Context context = fragment.getContext();
        if (annotation == null || context == null || TextUtils.isEmpty(annotation.getContents())) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, annotation.getContents());
        context.startActivity(Intent.createChooser(send, null));
    }

    /** Releases the annotation. */
    public void a() {
        annotation = null;
    }
}
