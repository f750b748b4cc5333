/*
 * Builds a fallback map for an endpoint from data that does not come from the network. The result
 * of a_2.y is unwrapped by RowInfoStringFlow into JSON strings, then parsed by RowInfoParsedFlow
 * with RowInfoMapTypeRef2.
 */
package com.prirero.android.ui.inflaters

import com.prirero.android.domain.PrireRoRepository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

// On failure, emits the first cached response for the endpoint, or null when there is none.
class RowInfoFallback(
	private val repository: PrireRoRepository,
	private val endpoint: String
) {
	suspend fun run(collector: FlowCollector<Map<String, Any>?>) {
		// The upstream runs on repository.dispatcher. Only the first element that carries non-null
		// JSON is emitted, and collection then stops.
		collector.emit(
			RowInfoParsedFlow(
				RowInfoStringFlow(
					com.google.android.gms.internal.mlkit_vision_common.a_2.y(
                        repository.database,
                        endpoint,
                        0,
                        if (repository.hasActiveEvent()) repository.activeEvent.appEIDPID else ""
					)
				),
				RowInfoMapTypeRef2()
			).flowOn(repository.dispatcher).firstOrNull()
		)
	}
}
