/*
 * Wraps an upstream flow of JSON strings so that each collection decodes every element through an
 * EndpointDecodingCollector using typeRef; nothing runs until collected.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EndpointDecodingFlow(
    private val upstream: Flow<Any?>,
    private val typeRef: TypeReference<*>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(EndpointDecodingCollector(collector, typeRef))
    }
}
