/*
 * Wraps an untyped flow so that each emitted value is converted, through the repository's shared
 * object mapper, into a list of string-keyed maps before it reaches the downstream collector.
 */
package com.prirero.android.ui.views

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchResultFlow(private val flow: Flow<Any?>, private val typeRef: TypeReference<List<Map<String, Any>>>) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) = flow.collect(
        SearchResultConverter(collector, typeRef)
    )
}
