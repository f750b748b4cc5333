/*
 * Fetches an endpoint's response on each collection, parses it as JSON into typeRef's type and
 * emits that single value; parse errors reach the collector.
 */
package com.prirero.android.homefeed

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.flow

fun apiJsonFlow(
    repository: PrireRoRepository,
    endpoint: String,
    params: Map<String, String>,
    cacheable: Boolean,
    typeRef: TypeReference<out Any>
) = flow {
    // A result that is not a String fails here with ClassCastException.
    val source = repository.getFromApi(endpoint, params, cacheable) as String
    val resultFromJson = PrireRoRepository.objectMapper.readValue(source, typeRef)
    emit(resultFromJson)
}
