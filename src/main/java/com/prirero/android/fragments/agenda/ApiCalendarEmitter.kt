/*
 * Fetches the configured endpoint through the repository, parses the body with the shared mapper
 * into CalendarInfo and emits exactly one value for each emitTo call.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector

class ApiCalendarEmitter(
    private val repository: PrireRoRepository,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: TypeReference<CalendarInfo>,
) {

    suspend fun emitTo(collector: FlowCollector<CalendarInfo>) {
        // A non-String result throws ClassCastException, and nothing here catches it.
        val content = repository.getFromApi(endpoint, additionalHeaders, cache) as String
        val jsonNode = PrireRoRepository.objectMapper.readValue(content, typeRef)
        collector.emit(jsonNode)
    }
}
