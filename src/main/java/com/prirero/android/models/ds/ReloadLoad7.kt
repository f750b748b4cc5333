package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads the endpoint from the API and emits the response converted to the given type.
 */
suspend public fun FlowCollector<Any?>.reloadLoad7(repo: PrireRoRepository, endpoint: String, additionalHeaders: Map<String, String>, cache: Boolean, typeRef: TypeReference<Any?>) =
        this.emit(
                PrireRoRepository.objectMapper.readValue(
                        repo.getFromApi(endpoint, additionalHeaders, cache) as String,
                        typeRef
                )
        )
