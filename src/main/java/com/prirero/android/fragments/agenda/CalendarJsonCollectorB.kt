/*
 * Decodes each incoming JSON string into CalendarInfo with the shared repository mapper and passes
 * it to the wrapped collector, behaving the same as CalendarJsonCollector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] mapping JSON to CalendarInfo model.
 */
class CalendarJsonCollectorB(
    private val collector: FlowCollector<CalendarInfo>,
    private val typeRef: TypeReference<CalendarInfo>,
) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        // If parsing throws, nothing is emitted downstream for that string.
        val calendarInfo = PrireRoRepository.objectMapper.readValue(value, typeRef)
        collector.emit(calendarInfo)
    }
}
