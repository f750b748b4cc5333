/*
 * Lazily decodes each string of the upstream flow through a PostDecodingCollector built with
 * typeRef whenever the flow is collected.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PostDecodingFlow(private val upstream: Flow<Any?>, private val typeRef: TypeReference<Any?>): Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(PostDecodingCollector(collector, typeRef))
    }
}
