/*
 * Wraps an upstream flow so that collecting it yields response JSON strings. collect hands the
 * upstream a ResponseJsonCollector that forwards to the caller's collector. The variant given at
 * construction selects the collector's variant: values 0 to 8 pass through unchanged, and every
 * other value becomes 9.
 */
package com.prirero.android.fragments;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the upstream flow through a {@link ResponseJsonCollector} of the same variant.
 */
public final class ResponseJsonFlow implements Flow {
    /**
     * Values 0 to 8 map to the same collector variant. Anything else collapses to 9, which the
     * collector handles in its default branch.
     */
    public final int variant;
    /**
     * Every item from this flow must be a DBCachedResponse or null, because the collector casts
     * each one.
     */
    public final Flow upstream;

    public ResponseJsonFlow(Flow flow, int variant) {
        this.variant = variant;
        this.upstream = flow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.variant) {
            case 0: {
                // A new collector is built on each collect call, so separate collections share no
                // collector instance.
                Object result = this.upstream.collect(new ResponseJsonCollector(flowCollector, 0), continuation);
                // The upstream's completion value is replaced by Unit, while the suspension marker
                // is passed through so the caller suspends.
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 1: {
                Object result = this.upstream.collect(new ResponseJsonCollector(flowCollector, 1), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 2: {
                Object result = this.upstream.collect(new ResponseJsonCollector(flowCollector, 2), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 3: {
                Object result = this.upstream.collect(new ResponseJsonCollector(flowCollector, 3), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 4: {
                Object result = this.upstream.collect(new ResponseJsonCollector(flowCollector, 4), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 5: {
                Object result = this.upstream.collect(new ResponseJsonCollector(flowCollector, 5), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 6: {
                Object result = this.upstream.collect(new ResponseJsonCollector(flowCollector, 6), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 7: {
                Object result = this.upstream.collect(new ResponseJsonCollector(flowCollector, 7), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 8: {
                Object result = this.upstream.collect(new ResponseJsonCollector(flowCollector, 8), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            default: {
                // Default branch: for example, variant 12 or -1 builds a collector with variant 9.
                Object result = this.upstream.collect(new ResponseJsonCollector(flowCollector, 9), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
        }
    }
}
