/*
 * Wraps a flow of JSON strings so that each collection yields maps decoded by
 * CachedJsonDecodingCollector.
 */
package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CachedJsonDecodingFlow(
    private val source: Flow<String?>,
    private val typeRef: TypeReference<Map<String, Any?>>,
) : Flow<Map<String, Any?>> {

    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        // The flow is cold, so each collect call collects source again and decodes every string
        // again.
        source.collect(CachedJsonDecodingCollector(collector, typeRef))
    }
}
