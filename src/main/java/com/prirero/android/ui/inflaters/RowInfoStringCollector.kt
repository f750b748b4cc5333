/*
 * Forwards the responseJson of each DBCachedResponse. Null values or null JSON are dropped, and
 * any other type throws ClassCastException.
 */
package com.prirero.android.ui.inflaters

import com.prirero.android.domain.db.dto.DBCachedResponse

import kotlinx.coroutines.flow.FlowCollector

class RowInfoStringCollector<T>(
	private val collector: FlowCollector<String>
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		(value as DBCachedResponse?)?.responseJson?.let {
			collector.emit(it)
		}
	}
}
