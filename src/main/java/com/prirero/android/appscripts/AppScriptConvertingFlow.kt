/*
 * Wraps a source flow so that each value is converted with the shared ObjectMapper before the
 * downstream collector receives it.
 */
package com.prirero.android.appscripts

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Converts the source's values as they are collected
internal class AppScriptConvertingFlow(
    private val source: Flow<Any?>,
    private val typeRef: TypeReference<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Conversion runs only during collection, inside this call.
        source.collect(AppScriptConvertingCollector(collector, typeRef))
    }
}
