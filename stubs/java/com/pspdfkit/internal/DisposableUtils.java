package com.pspdfkit.internal;

import io.reactivex.disposables.Disposable;

/** Stand-in for the PDF SDK (no registry here serves it): disposes a subscription. */
public final class DisposableUtils {
    private DisposableUtils() {}

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
