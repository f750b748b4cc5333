package com.pspdfkit.internal;

import com.pspdfkit.instant.document.InstantDocumentState;
import io.reactivex.ObservableEmitter;

/** Stand-in for the PDF SDK (no registry here serves it): the Instant document store, relaying changes to its emitters. */
public final class tc_2 {
    public static void b(tc_2 store, ObservableEmitter<Object> emitter, String value) {
        emitter.onNext(value);
    }

    public static void d(tc_2 store, ObservableEmitter<Object> emitter, InstantDocumentState state) {
        emitter.onNext(state);
    }
}
