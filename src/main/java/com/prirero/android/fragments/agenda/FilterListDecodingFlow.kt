/*
 * Adapts a JSON string flow into a flow of filter category lists by passing each string to a
 * FilterListJsonCollector with the given type reference.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterListDecodingFlow(
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<List<FilterCategory>>
) : Flow<List<FilterCategory>> {

    override suspend fun collect(collector: FlowCollector<List<FilterCategory>>) {
        upstream.collect(FilterListJsonCollector(collector, typeRef))
    }
}
