/*
 * Flow of filter-category lists parsed from the JSON strings of source, without buffering.
 */
package com.prirero.android.fragments.agenda

class JsonStringFlow(
    private val source: kotlinx.coroutines.flow.Flow<String>,
    private val typeRef: com.fasterxml.jackson.core.type.TypeReference<List<FilterCategory>>
) : kotlinx.coroutines.flow.Flow<List<FilterCategory>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<FilterCategory>>) {
        // Each collect call collects source again, parsing every string as it arrives.
        source.collect(
            JsonStringCollector(collector, typeRef)
        )
    }
}
