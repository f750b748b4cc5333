package com.prirero.android.models.ds

import com.google.android.gms.internal.mlkit_vision_common.a_2
import com.prirero.android.domain.EventRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class ReloadErrorHandler(
    private val repository: EventRepository,
    private val endpoint: String,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    // Emits the first decoded value loaded for the endpoint in place of the error
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        // With no active event an empty string is passed on, so the reload still runs instead of
        // throwing.
        val appEidPid = if (repository.hasActiveEvent()) repository.getActiveEvent().appEIDPID else ""
        val reloadTypeReference = ReloadTypeReference()

        // Only the first value is taken and collection stops there; an empty reload emits null in
        // place of the error.
        ReloadDecodedFlow(
            ReloadTransformFlow(a_2.y(repository.database, endpoint, 0, appEidPid)),
            reloadTypeReference
        )
            .flowOn(repository.dispatcher)
            .firstOrNull()
            .let { collector.emit(it) }
    }
}
