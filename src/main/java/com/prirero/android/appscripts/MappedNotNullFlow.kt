/*
 * Wraps a flow of maps and emits only each non-null "response" entry downstream; a non-map value
 * throws ClassCastException.
 */
package com.prirero.android.appscripts

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedNotNullFlow(val flow: Flow<Any?>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(MappedNotNullCollector(collector))
    }
}
