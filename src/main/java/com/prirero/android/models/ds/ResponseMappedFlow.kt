package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map a Flow<String> of JSON responses into instances of the given type
 */
internal class ResponseMappedFlow<T>(
    private val source: Flow<String>,
    private val typeRef: TypeReference<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collection re-collects the source and parses every string again; parsed objects
        // aren't shared.
        source.collect(ResponseMappingCollector(collector, typeRef))
    }
}
