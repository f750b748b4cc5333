/*
 * Adapts a String collector so that it accepts cached database rows and receives only each row's
 * responseJson.
 */
package com.prirero.android.models.ds

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CachedResponseCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        (value as DBCachedResponse?)
            ?.responseJson
            ?.let {
                collector.emit(it)
            }
    }
}
