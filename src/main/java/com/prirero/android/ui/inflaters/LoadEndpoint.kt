/*
 * Emits exactly one value to the enclosing collector: the first map from the wrapped endpoint
 * flow, run on the repository dispatcher, or null if that flow ends empty. a_2.y gets the
 * database, the endpoint, a zero and the active event's appEIDPID; an empty id is passed when no
 * event is active.
 */
package com.prirero.android.ui.inflaters

import com.google.android.gms.internal.mlkit_vision_common.a_2
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

suspend fun FlowCollector<Map<String, Any>?>.loadEndpoint(repository: PrireRoRepository, endpoint: String) {
    val appId: String =
        if (repository.hasActiveEvent()) repository.activeEvent.appEIDPID
        else ""

    val flow =
        a_2.y(
            repository.database,
            endpoint,
            0,
            appId
        )

    emit(
        CatchingFlow(
            upstream = EndpointFlow(flow),
            catchBlock = EndpointErrorHandler()
        ).flowOn(repository.dispatcher).firstOrNull()
    )
}
