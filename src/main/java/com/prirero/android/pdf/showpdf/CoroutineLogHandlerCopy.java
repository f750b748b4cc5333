package com.prirero.android.pdf.showpdf;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Logs uncaught exceptions of a {@link CoroutineContext} with Timber.
 */
public final class CoroutineLogHandlerCopy extends AbstractCoroutineContextElement
        implements CoroutineExceptionHandler {
    /**
     * Key for {@code CoroutineLogHandlerCopy} instance in the coroutine context.
     */
    public CoroutineLogHandlerCopy(CoroutineExceptionHandler.Key key) {
        // Registering under CoroutineExceptionHandler.Key lets coroutines find this element as
        // their exception handler.
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // Only logs and ignores the context. Since this handler receives the exception, the
        // thread's uncaught-exception handler does not.
        timber.log.Timber.e(exception);
    }
}
