/*
 * Reads the loader's data source, turns its in-memory source value into CalendarInfo and emits
 * that single value to the collector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.flow.FlowCollector

class DataSourceCalendarEmitter(
    private val loader: SourceLoader,
    private val typeRef: TypeReference<CalendarInfo>,
) {

    suspend fun emitTo(collector: FlowCollector<CalendarInfo>) {
        val dataSource = loader.dataSource
        // convertValue maps an existing object rather than parsing text, and this mapper comes
        // from JsonMapperProvider instead of the repository.
        val calendarInfo = JsonMapperProvider.objectMapper
            .convertValue(dataSource.source, typeRef)
        collector.emit(calendarInfo)
    }
}
