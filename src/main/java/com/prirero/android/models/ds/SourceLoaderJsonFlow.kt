/*
 * Wraps a flow of JSON strings so collecting it parses each string into the given type before
 * passing it on.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SourceLoaderJsonFlow(
    private val source: Flow<String>,
    private val typeRef: TypeReference<Any>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(SourceLoaderJsonCollector(collector, typeRef))
    }
}
