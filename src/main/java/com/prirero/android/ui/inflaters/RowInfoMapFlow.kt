package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RowInfoMapFlow(
	private val flow: Flow<Any?>,
	private val typeRef: TypeReference<Map<String, Any>>
) : Flow<Map<String, Any>> {
	/**
	 * Each collect call re-collects the upstream flow with a fresh RowInfoTypedCollector.
	 */
	override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
		flow.collect(RowInfoTypedCollector(collector, typeRef))
	}
}
