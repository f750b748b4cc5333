/*
 * Fetches an endpoint through the repository and emits the response body, parsed by Jackson into a
 * map, to a flow collector.
 */
package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository

import kotlinx.coroutines.flow.FlowCollector

class RowInfoLoadTask(
	private val repository: PrireRoRepository,
	private val endpoint: String,
	private val additionalHeaders: Map<String, String>,
	private val cache: Boolean,
	private val typeRef: TypeReference<Map<String, Any>>
) {
	suspend fun run(collector: FlowCollector<Map<String, Any>>) {
		// The cast throws if getFromApi returns null or a non-String. Nothing here catches that,
		// or a parse failure, so both reach the caller.
		val json = repository.getFromApi(endpoint, additionalHeaders, cache) as String
		collector.emit(PrireRoRepository.objectMapper.readValue(json, typeRef))
	}
}
