/*
 * Reads the stored calendar response for an endpoint and request body once, on the repository
 * dispatcher, and emits the result to the caller's collector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.agenda.CalendarInfo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

/** On failure, emits the first calendar read from the cached response, or null. */
class CalendarFallbackLoader(
    private val repository: PrireRoRepository,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any>
) {
    suspend operator fun invoke(collector: FlowCollector<CalendarInfo?>, throwable: Throwable) {
        // The anonymous subclass keeps the CalendarInfo type argument available at runtime for
        // decoding.
        val typeRef = object : TypeReference<CalendarInfo>() {}

        // When there is no active event, the lookup uses an empty event id.
        val eventId = if (repository.hasActiveEvent()) repository.activeEvent.appEIDPID else ""
        // take(1) ends the database flow after its first value. If that value has no JSON, nothing
        // reaches firstOrNull, so it yields null, and null is still emitted.
        CalendarDecodingFlow(CachedFilterJsonFlow(repository.database.dao().getResponseFlow(endpoint, bodyWithRequiredParams.hashCode(), eventId).take(1)), typeRef)
            .flowOn(repository.dispatcher)
            .firstOrNull()
            .let { collector.emit(it) }
    }
}
