package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Logs an error raised while loading lazy block data.
 */
private suspend inline fun FlowCollector<Any?>.logLazyBlockDataError(e: Throwable) {
    // Nothing is emitted here, so the collector gets no value for the failure.
    Timber.e(e)
}
