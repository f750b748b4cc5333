package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector

class FetchAndConvertLambda<T>(
    private val repository: PrireRoRepository,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: TypeReference<T?>
) {
    /**
     * Fetch failures are not caught here and reach the caller. The fetched JSON text is parsed
     * into T.
     */
    suspend operator fun invoke(collector: FlowCollector<T?>) {
        val content = repository.getFromApi(
            path = endpoint,
            headers = additionalHeaders,
            useCache = cache
        )
        collector.emit(
            PrireRoRepository.objectMapper.readValue(content as String, typeRef)
        )
    }
}
