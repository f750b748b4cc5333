/*
 * Turns a flow of JSON strings into a flow of maps. Each collect re-collects the upstream, and
 * every string is parsed by RowInfoTypedCollector, so a malformed string fails the whole
 * collection.
 */
package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RowInfoParsedFlow(
	private val flow: Flow<String>,
	private val typeRef: TypeReference<Map<String, Any>>
) : Flow<Map<String, Any>> {
	override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
		flow.collect(RowInfoTypedCollector(collector, typeRef))
	}
}
