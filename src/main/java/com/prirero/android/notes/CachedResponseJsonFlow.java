/*
 * Wraps an upstream flow so that collecting it yields only the non-null JSON strings of cached
 * responses. collect wraps the downstream collector in a CachedResponseJsonCollector and then
 * collects the upstream through it. Kind 0 maps to collector kind 0, and any other kind maps to 1.
 */
package com.prirero.android.notes;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CachedResponseJsonFlow implements Flow {
    public final int kind;
    public final Flow flow;

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        int i = this.kind;
        Flow flow = this.flow;
        switch (i) {
            case 0:
                {
                    Object collect = flow.collect(new CachedResponseJsonCollector(collector, 0), continuation);
                    // An upstream suspension is returned as it is. Any completed result is
                    // replaced by Unit, so the upstream's own return value never reaches the
                    // caller.
                    return collect != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : collect;
                }
            default:
                {
                    // Kinds 1, 2 and higher all map to collector kind 1.
                    Object collect = flow.collect(new CachedResponseJsonCollector(collector, 1), continuation);
                    return collect != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : collect;
                }
        }
    }

    public CachedResponseJsonFlow(Flow flow, int i) {
        this.kind = i;
        this.flow = flow;
    }
}
