/*
 * Logs a data-loading failure through Timber at error level.
 */
package com.prirero.android.homefeed

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private suspend fun FlowCollector<*>.logLoadError(e: Throwable) {
    Timber.e(e)
}
