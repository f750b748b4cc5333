package com.prirero.android.ui.inflaters

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Holds no state, so one instance can serve any number of flows.
 */
class FetchViewErrorHandler {

    // Only logs the failure; nothing is emitted to the collector.
    suspend operator fun invoke(collector: FlowCollector<Map<String?, Any?>>, e: Throwable) {
        Timber.e(e)
    }
}
