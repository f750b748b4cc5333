package com.prirero.android.homefeed

import kotlinx.coroutines.flow.FlowCollector
import timber.log.d_2

/**
 * The FlowCollector receiver is unused; the error is logged, not rethrown.
 */
private suspend fun FlowCollector<*>.logLoadError(e: Throwable) {
    d_2.c(e)
}
