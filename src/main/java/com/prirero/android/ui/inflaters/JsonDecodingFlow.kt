/*
 * Cold flow that decodes every string from source into a map through JsonDecodingCollector
 * whenever it is collected.
 */
package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlow(
    private val source: Flow<String?>,
    private val typeRef: TypeReference<Map<String, Any?>>,
) : Flow<Map<String, Any?>> {

    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        // Decoding is done per emission, and source restarts on each collect.
        source.collect(JsonDecodingCollector(collector, typeRef))
    }
}
