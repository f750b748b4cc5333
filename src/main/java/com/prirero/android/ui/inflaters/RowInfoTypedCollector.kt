/*
 * Parses each emitted value as JSON into a Map<String, Any> with the shared objectMapper before
 * passing it downstream.
 */
package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository

import kotlinx.coroutines.flow.FlowCollector

class RowInfoTypedCollector<T>(
	private val collector: FlowCollector<Map<String, Any>>,
	private val typeRef: TypeReference<Map<String, Any>>
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		// A non-String value throws ClassCastException. Jackson parse errors also propagate out of
		// emit.
		collector.emit(PrireRoRepository.objectMapper.readValue(value as String, typeRef))
	}
}
