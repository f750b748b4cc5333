package com.prirero.android.offline

import timber.log.Timber

/** Logs an error raised while observing the connection state. */
fun logOfflineError(error: Throwable) {
    // The observing flow completes after this, so no later state dismisses.
    Timber.e(error)
}
