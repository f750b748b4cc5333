/*
 * Exposes a nullable-string flow as a flow of T. Each collection subscribes upstream through a new
 * CachedJsonCollector, so parsing happens lazily for each emitted string.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CachedJsonFlow<T>(
    private val upstream: Flow<String?>,
    private val typeRef: TypeReference<T>
) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) {
        upstream.collect(
            CachedJsonCollector(
                collector,
                typeRef
            )
        )
    }
}
