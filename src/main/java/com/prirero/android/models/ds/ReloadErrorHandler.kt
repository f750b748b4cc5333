/*
 * Has the shape of a suspend error handler taking a collector and a throwable. It swaps a failure
 * for the stored response of the endpoint under the active event key. That response is converted
 * to strings, decoded, and only the first value is emitted.
 */
package com.prirero.android.models.ds

import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class ReloadErrorHandler(
    private val repository: PrireRoRepository,
    private val endpoint: String,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    // Emits the first decoded value loaded for the endpoint in place of the error
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        // Without an active event, an empty string is used as the event key.
        val appEidPid = if (repository.hasActiveEvent()) repository.getActiveEvent().appEIDPID else ""
        val reloadTypeReference = AnyTypeReference()

        // Upstream runs on the repository dispatcher. If nothing is stored, null is emitted, and
        // the original error is dropped.
        ReloadDecodedFlow(
            ReloadTransformFlow(repository.database.dao().getResponseFlow(endpoint, 0, appEidPid)),
            reloadTypeReference
        )
            .flowOn(repository.dispatcher)
            .firstOrNull()
            .let { collector.emit(it) }
    }
}
