/*
 * Emits row info for an endpoint as string-keyed maps. It first POSTs the body through the
 * repository's database update. It then either streams stored rows through a_2.y on the repository
 * dispatcher, or emits one stored response.
 */
package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.gms.internal.mlkit_vision_common.a_2
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

internal suspend fun FlowCollector<Map<String, Any>>.loadRowInfo(
    cache: Boolean,
    repos: PrireRoRepository,
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any>,
    typeRef: TypeReference<Map<String, Any>>,
    additionalHeaders: Map<String, String> = emptyMap()
) {
    // Any thrown failure becomes null, which sends control to the single-read branch.
    val json: String? = try {
        repos.updateDatabase("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache) as String?
    } catch (e: Throwable) {
        null
    }
    // Both branches find stored data by the endpoint, the body map's hashCode and, when an event
    // is active, that event's appEIDPID.
    if (cache && json != null) {
        // Load row info from cache:
        emitAll(
            ParsedRowInfoFlow(
                CachedResponseJsonFlow(
                    a_2.y(
                        repos.database,
                        endpoint,
                        bodyWithRequiredParams.hashCode(),
                        if (repos.hasActiveEvent()) repos.getActiveEvent().appEIDPID else ""
                    )
                ),
                RowInfoTypeRef()
            ).flowOn(repos.dispatcher)
        )
    } else {
        // Load row info from cache:
        val dbRowInfo = repos.database.dao().getResponse(
            endpoint,
            bodyWithRequiredParams.hashCode(),
            if (repos.hasActiveEvent()) repos.getActiveEvent().appEIDPID else ""
        ) ?: return
        // If no stored response exists, the function has already returned above without emitting
        // anything.
        val rowInfo: Map<String, Any> =
            PrireRoRepository.objectMapper.readValue(dbRowInfo.responseJson, typeRef)
        emit(rowInfo)
    }
}
