package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// logs an error raised while reloading
internal suspend fun FlowCollector<*>.logReloadError(e: Throwable) {
    // Nothing is emitted here, so the error yields no downstream value.
    Timber.e(e)
}
