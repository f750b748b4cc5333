/*
 * Adapts a flow of strings into a flow of decoded objects: each collection wraps the downstream
 * collector in a ReloadDecodingCollector bound to the given type reference.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReloadDecodedFlow constructor(
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        val wrapperCollector = ReloadDecodingCollector(
            original = collector,
            typeRef = typeRef
        )
        // Decoding runs per upstream emission, only while this flow is collected.
        upstream.collect(wrapperCollector)
    }
}
