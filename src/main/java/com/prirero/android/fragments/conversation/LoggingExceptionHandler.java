/*
 * Coroutine exception handler that logs each throwable it receives at error level through Timber
 * and takes no other action.
 */
package com.prirero.android.fragments.conversation;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import timber.log.Timber;

public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * The key comes from the caller; coroutine contexts find this handler by
     * CoroutineExceptionHandler.Key, so that key must be passed.
     */
    public LoggingExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        Timber.e(throwable);
    }
}
