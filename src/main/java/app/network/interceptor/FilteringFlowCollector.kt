/*
 * Forwards to the downstream collector only values equal to EmptyBlock and silently drops every
 * other value.
 */
package app.network.interceptor

import kotlinx.coroutines.flow.FlowCollector

class FilteringFlowCollector(val downstream: FlowCollector<ActionClickListener>) :
    FlowCollector<ActionClickListener> {

    override suspend fun emit(value: ActionClickListener) {
        if (value == EmptyBlock) {
            downstream.emit(value)
        }
    }
}
