/*
 * Adapts a string flow into a CalendarInfo flow by passing each upstream string to a
 * CalendarJsonCollector built from the downstream collector and the type reference.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalendarDecodingFlow(
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<CalendarInfo>
) : Flow<CalendarInfo> {

    override suspend fun collect(collector: FlowCollector<CalendarInfo>) {
        upstream.collect(CalendarJsonCollector(collector, typeRef))
    }
}
