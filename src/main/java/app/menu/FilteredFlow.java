/*
 * Wraps an upstream flow; collecting it collects the upstream through a FilteredFlowCollector,
 * which decides for each value whether the real collector receives it.
 */
package app.menu;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Passes on only those values of a Flow&lt;Boolean&gt; that are not true.
 */
public final class FilteredFlow implements Flow {
    public final Flow upstream;

    public FilteredFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        FilteredFlowCollector downstream = new FilteredFlowCollector((FlowCollector) collector);
        Object result = upstream.collect(downstream, continuation);

        // The suspension marker must be returned unchanged so the calling coroutine suspends and
        // later resumes; a completed collection is normalized to Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED())
            return result;
        else
            return Unit.INSTANCE;
    }
}
