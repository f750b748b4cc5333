/*
 * Receives JSON strings, decodes each one with the shared repository mapper and the supplied type
 * reference, and forwards each resulting CalendarInfo downstream in arrival order.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] mapping JSON to CalendarInfo model.
 * Intermediate collector for [CalendarJsonFlow].
 */
class CalendarJsonCollector(
    private val collector: FlowCollector<CalendarInfo>,
    private val typeRef: TypeReference<CalendarInfo>,
) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed JSON makes readValue throw, and that exception propagates out of the
        // surrounding collect.
        val calendarInfo = PrireRoRepository.objectMapper.readValue(value, typeRef)
        collector.emit(calendarInfo)
    }
}
