/*
 * Wraps a flow of JSON strings so that collecting it yields parsed string-keyed maps, one per
 * string, using the given type token.
 */
package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParsedRowInfoFlow(
    private val flow: Flow<String>,
    private val typeRef: TypeReference<Map<String, Any>>,
) : Flow<Map<String, Any>> {

    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) =
        flow.collect(FlowJsonParsingCollector(collector, typeRef))
}
