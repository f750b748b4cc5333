/*
 * Adapts an untyped flow into a String flow by collecting it through RowInfoStringCollector.
 */
package com.prirero.android.ui.inflaters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RowInfoStringFlow(private val flow: Flow<Any?>) : Flow<String> {
	override suspend fun collect(collector: FlowCollector<String>) {
		flow.collect(RowInfoStringCollector(collector))
	}
}
