/*
 * Coroutine context element that handles uncaught coroutine exceptions by logging them through
 * Timber at error level. The failure is only recorded, not rethrown.
 */
package app.i18n;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import timber.log.Timber;

public final class CoroutineLogExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * The given key becomes this element's context key.
     */
    public CoroutineLogExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        Timber.e(th);
    }
}
