package com.prirero.android.appscripts

import timber.log.Timber

// Logs the error and passes it to the optional callback
fun handleAppScriptError(
    e: Throwable,
    errorCallback: ((Throwable) -> Unit)?
) {
    Timber.e(e)
    // Runs after logging, so the error is logged even when no callback is given.
    errorCallback?.invoke(e)
}
