package com.pspdfkit.internal;

import com.pspdfkit.internal.jni.NativeResponseCallback;
import io.reactivex.SingleEmitter;

/** Stand-in for the PDF SDK (no registry here serves it): sends the engine's network requests. */
public final class p_2 {
    /** No engine is here to take the request, so the request fails. */
    public static void c(byte[] requestData, NativeResponseCallback callback, SingleEmitter<?> emitter) {
        emitter.onError(new UnsupportedOperationException("PDF engine not available"));
    }
}
