package com.prirero.android.offline

import timber.log.d_2

/** Logs an error raised while observing the connection state. */
fun logOfflineError(error: Throwable) {
    // The observing flow completes after this, so no later state dismisses.
    d_2.c(error)
}
