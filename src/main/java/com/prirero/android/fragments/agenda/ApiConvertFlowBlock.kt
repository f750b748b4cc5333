/*
 * Fetches the endpoint through the repository and emits one converted filter-category list to the
 * collector on each emitTo call.
 */
package com.prirero.android.fragments.agenda

/**
 * Fetch the data from the endpoint and flow the converted data
 */
class ApiConvertFlowBlock(
    private val repository: com.prirero.android.domain.PrireRoRepository,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: com.fasterxml.jackson.core.type.TypeReference<List<FilterCategory>>
) {
    suspend fun emitTo(collector: kotlinx.coroutines.flow.FlowCollector<List<FilterCategory>>) {
        val response = repository.getFromApi(endpoint, additionalHeaders, cache)
        // convertValue maps the response onto the type in typeRef; if the request or conversion
        // fails, the exception propagates and nothing is emitted.
        collector.emit(
            com.prirero.android.domain.PrireRoRepository.objectMapper.convertValue<List<FilterCategory>>(
                response,
                typeRef
            )
        )
    }
}
