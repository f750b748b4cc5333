package com.prirero.android.appscripts

import kotlinx.coroutines.flow.FlowCollector

// Forwards only a non-null "response" entry of each emitted map
class MappedNotNullCollector(val collector: FlowCollector<Any>) : FlowCollector<Any?> {
    /**
     * A null or non-map value fails the cast and throws. A map with no "response" entry is
     * skipped.
     */
    override suspend fun emit(value: Any?) {
        (value as Map<*, *>)["response"]?.let {
            collector.emit(it)
        }
    }
}
