/*
 * Turns a flow of JSON strings into decoded values, reading the source through
 * LazyBlockTypeRefMapCollector with the held type reference.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LazyBlockTypeRefFlow(
    private val unsafeTransform: Flow<String>,
    private val typeRef: TypeReference<Any?>,
): Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        unsafeTransform.collect(LazyBlockTypeRefMapCollector(collector, typeRef))
    }
}
