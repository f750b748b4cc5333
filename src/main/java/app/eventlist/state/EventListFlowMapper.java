/*
 * Wraps a source flow so that collecting it sends every upstream value through one of three
 * collectors chosen by kind. Each collector is given the downstream collector and the view model.
 * No work happens until collect is called, and every collect creates a new collector instance.
 */
package app.eventlist.state;

import app.flow2.SwitchingCollector;

import com.prirero.android.events.eventlist.presentation.EventListViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EventListFlowMapper implements Flow {
    /**
     * 0 selects SwitchingCollector, 1 selects EventListMappingCollector, and any other value
     * selects EventLegalResultCollector.
     */
    public final int kind;
    public final Flow source;
    public final EventListViewModel viewModel;

    public EventListFlowMapper(Flow flow, EventListViewModel eventListViewModel, int i) {
        this.kind = i;
        this.source = flow;
        this.viewModel = eventListViewModel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int kind = this.kind;
        Flow source = this.source;
        EventListViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0: {
                // The SwitchingCollector gets a fixed first argument of 4.
                Object collect = source.collect(new SwitchingCollector(4, flowCollector, viewModel), continuation);
                // If collection suspends, the suspension marker is returned so the caller suspends
                // too; any other completion is reported as Unit.
                return collect != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : collect;
            }
            case 1: {
                Object collect = source.collect(new EventListMappingCollector(flowCollector, viewModel), continuation);
                return collect != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : collect;
            }
            default: {
                Object collect = source.collect(new EventLegalResultCollector(flowCollector, viewModel), continuation);
                return collect != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : collect;
            }
        }
    }
}
