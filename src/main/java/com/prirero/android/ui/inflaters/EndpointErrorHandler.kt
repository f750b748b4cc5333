package com.prirero.android.ui.inflaters

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Logs a failure to read the stored endpoint response; nothing is emitted for it.
 */
class EndpointErrorHandler : suspend FlowCollector<Map<String, Any>>.(Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Map<String, Any>>, e: Throwable) {
        Timber.e(e)
    }
}
