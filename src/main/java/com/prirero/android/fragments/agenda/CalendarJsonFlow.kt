package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] to map a data source of JSON to a [CalendarInfo] stream.
 */
class CalendarJsonFlow(
    private val source: Flow<String>,
    private val typeRef: TypeReference<CalendarInfo>,
) :
    Flow<CalendarInfo> {

    /**
     * Every collect starts a fresh collection of source and parses each string in emission order.
     */
    override suspend fun collect(collector: FlowCollector<CalendarInfo>) {
        source.collect(CalendarJsonCollector(collector, typeRef))
    }
}
