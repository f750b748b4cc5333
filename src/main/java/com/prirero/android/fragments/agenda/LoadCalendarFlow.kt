package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.db.dto.DBCachedResponse
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Requests the calendar from the server and emits it from the cached db response
 */
internal fun loadCalendarFlow(repository: PrireRoRepository, cache: Boolean, endpoint: String, bodyWithRequiredParams: Map<String, Any>,
                              typeRef: TypeReference<CalendarInfo>, additionalHeaders: Map<String, String>): Flow<CalendarInfo> = flow {

    // Request failures are ignored; the cached db response is used instead
    val updatedData = runCatching {
        repository.updateDatabase(
            "POST",
            endpoint,
            bodyWithRequiredParams,
            additionalHeaders,
            cache
        )
    }.getOrNull()

    // If caching is off or the request failed, the else branch reads only what the db already
    // holds.
    if (cache && updatedData != null) {
        // Request succeeded: observe the cached response

        // Empty event id when there's no active event
        val eventId: String = if (repository.hasActiveEvent()) repository.getActiveEvent().appEIDPID else ""

         // The lookup key is the endpoint, the body's hashCode and the event id, the same key as
         // the db-only read below.
         emitAll(repository.database.dao().getResponseFlow(endpoint, bodyWithRequiredParams.hashCode(), eventId)
             .mapNotNull { it?.responseJson }
             .map { json -> PrireRoRepository.objectMapper.readValue(json, object : TypeReference<CalendarInfo>() { }) }
             .flowOn(repository.dispatcher)) // observe the db on the repository's dispatcher

    } else {
        // Load only from db in this case

        // Empty event id when there's no active event
        val eventId: String = if (repository.hasActiveEvent()) repository.getActiveEvent().appEIDPID else ""

        // This is a one-shot read, so the flow emits at most one value.
        val response: DBCachedResponse? = repository.database.dao()
                .getResponse(endpoint, bodyWithRequiredParams.hashCode(), eventId)

        if (response == null) {
            // With no cached row, the flow completes without emitting.
            return@flow
        }
        // Parse errors are not caught here and reach the collector.
        val calendar = PrireRoRepository.objectMapper.readValue<CalendarInfo>(
            response.responseJson,
            typeRef
        )
        emit(calendar)
    }
}
