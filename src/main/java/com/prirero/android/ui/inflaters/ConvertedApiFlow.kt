package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConvertedApiFlow(
    private val repository: PrireRoRepository,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: TypeReference<Map<String, Any?>>,
) : Flow<Map<String, Any?>> {

    /**
     * Each collect makes a fresh API call and emits exactly one map; repository errors reach the
     * collector uncaught.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        val json = repository.getFromApi(endpoint, additionalHeaders, cache)
        // convertValue reshapes the already-returned value without reparsing text.
        collector.emit(PrireRoRepository.objectMapper.convertValue(json, typeRef))
    }
}
