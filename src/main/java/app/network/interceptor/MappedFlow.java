/*
 * Flow that wraps each collector in a FilteringFlowCollector before collecting the wrapped
 * StateFlow.
 */
package app.network.interceptor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class MappedFlow implements Flow {
    public final Flow upstream;

    public MappedFlow(StateFlow stateFlow) {
        this.upstream = stateFlow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result = this.upstream.collect(new FilteringFlowCollector(flowCollector), continuation);
        // Passes the suspension marker through when the upstream suspends, so the caller suspends
        // too; any other outcome reports Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
