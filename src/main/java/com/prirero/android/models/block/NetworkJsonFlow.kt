/*
 * Exposes a flow of JSON strings as a flow of T. Each collection subscribes upstream through a new
 * NetworkJsonCollector, so every emitted string is parsed.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetworkJsonFlow<T>(
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(
            NetworkJsonCollector(
                collector,
                typeRef
            )
        )
    }
}
