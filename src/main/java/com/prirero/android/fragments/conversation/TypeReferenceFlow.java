/*
 * A Flow that, when collected, collects an upstream flow through a JsonDecodingFlowCollector built
 * from the downstream collector, the stored TypeReference and a kind number. Nothing runs at
 * construction, and each call to collect starts a fresh upstream collection with a new wrapper.
 * The kind only picks which number the wrapper receives, and the return value follows the
 * coroutine suspension protocol.
 */
package com.prirero.android.fragments.conversation;

import com.fasterxml.jackson.core.type.TypeReference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Holds no mutable state, so one instance can be collected many times, and each collection gets
 * its own wrapper.
 */
public final class TypeReferenceFlow implements Flow {

    // Passed on to the collector to select its behaviour.
    public final int kind;

    /**
     * Upstream source, collected once for each collect call on this flow and never at
     * construction.
     */
    public final Flow flow;

    /**
     * Handed unchanged to every wrapper that collect creates, together with the caller's
     * collector.
     */
    public final TypeReference typeReference;

    /**
     * No checks are made here; an out-of-range kind is accepted and later folded into 17 by
     * collect.
     */
    public TypeReferenceFlow(Flow flow, TypeReference typeReference, int kind) {
        this.kind = kind;
        this.flow = flow;
        this.typeReference = typeReference;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int kind = this.kind;
        Flow flow = this.flow;
        TypeReference typeReference = this.typeReference;
        // The cases differ only in the number handed to the wrapper: kinds 0 through 16 pass
        // themselves on unchanged.
        switch (kind) {
            case 0: {
                Object collect = flow.collect(new JsonDecodingFlowCollector(flowCollector, typeReference, 0), continuation);
                // If upstream collection suspended, the COROUTINE_SUSPENDED marker is returned as
                // is, so the caller suspends too and resumes through the continuation; otherwise
                // collection finished without suspending and Unit is returned as the completed
                // result.
                return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
            }
            case 1: {
                Object collect2 = flow.collect(new JsonDecodingFlowCollector(flowCollector, typeReference, 1), continuation);
                return collect2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect2 : Unit.INSTANCE;
            }
            case 2: {
                Object collect3 = flow.collect(new JsonDecodingFlowCollector(flowCollector, typeReference, 2), continuation);
                return collect3 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect3 : Unit.INSTANCE;
            }
            case 3: {
                Object collect4 = flow.collect(new JsonDecodingFlowCollector(flowCollector, typeReference, 3), continuation);
                return collect4 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect4 : Unit.INSTANCE;
            }
            case 4: {
                Object collect5 = flow.collect(new JsonDecodingFlowCollector(flowCollector, typeReference, 4), continuation);
                return collect5 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect5 : Unit.INSTANCE;
            }
            case 5: {
                Object collect6 = flow.collect(new JsonDecodingFlowCollector(flowCollector, typeReference, 5), continuation);
                return collect6 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect6 : Unit.INSTANCE;
            }
            case 6: {
                Object collect7 = flow.collect(new JsonDecodingFlowCollector(flowCollector, typeReference, 6), continuation);
                return collect7 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect7 : Unit.INSTANCE;
            }
            case 7: {
                Object collect8 = flow.collect(new JsonDecodingFlowCollector(flowCollector, typeReference, 7), continuation);
                return collect8 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect8 : Unit.INSTANCE;
            }
            case 8: {
                Object collect9 = flow.collect(new JsonDecodingFlowCollector(flowCollector, typeReference, 8), continuation);
                return collect9 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect9 : Unit.INSTANCE;
            }
            case 9: {
                Object collect10 = flow.collect(new JsonDecodingFlowCollector(flowCollector, typeReference, 9), continuation);
                return collect10 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect10 : Unit.INSTANCE;
            }
            case 10: {
                Object collect11 = flow.collect(new JsonDecodingFlowCollector(flowCollector, typeReference, 10), continuation);
                return collect11 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect11 : Unit.INSTANCE;
            }
            case 11: {
                Object collect12 = flow.collect(new JsonDecodingFlowCollector(flowCollector, typeReference, 11), continuation);
                return collect12 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect12 : Unit.INSTANCE;
            }
            case 12: {
                Object collect13 = flow.collect(new JsonDecodingFlowCollector(flowCollector, typeReference, 12), continuation);
                return collect13 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect13 : Unit.INSTANCE;
            }
            case 13: {
                Object collect14 = flow.collect(new JsonDecodingFlowCollector(flowCollector, typeReference, 13), continuation);
                return collect14 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect14 : Unit.INSTANCE;
            }
            case 14: {
                Object collect15 = flow.collect(new JsonDecodingFlowCollector(flowCollector, typeReference, 14), continuation);
                return collect15 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect15 : Unit.INSTANCE;
            }
            case 15: {
                Object collect16 = flow.collect(new JsonDecodingFlowCollector(flowCollector, typeReference, 15), continuation);
                return collect16 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect16 : Unit.INSTANCE;
            }
            case 16: {
                Object collect17 = flow.collect(new JsonDecodingFlowCollector(flowCollector, typeReference, 16), continuation);
                return collect17 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect17 : Unit.INSTANCE;
            }
            // Catches every kind above 16 and every negative kind, so no kind is rejected: 17, 40
            // and -1 all build a wrapper with 17.
            default: {
                Object collect18 = flow.collect(new JsonDecodingFlowCollector(flowCollector, typeReference, 17), continuation);
                return collect18 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect18 : Unit.INSTANCE;
            }
        }
    }
}
