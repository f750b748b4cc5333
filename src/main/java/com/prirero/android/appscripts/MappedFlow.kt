/*
 * Wraps an upstream flow so MappedCollector converts each value to typeRef's type through Jackson
 * before the downstream collector receives it.
 */
package com.prirero.android.appscripts

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(val flow: Flow<Any?>, val typeRef: TypeReference<*>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(MappedCollector(collector, typeRef))
    }
}
