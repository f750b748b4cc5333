/*
 * Wraps an upstream flow so that collecting it yields values mapped to typeReference. collect
 * wraps the downstream collector in a JsonReadingCollector with the same type reference and a
 * kind, then collects the upstream through it. Kinds 0, 1 and 2 pass through unchanged. Any other
 * kind becomes 3, which selects convertValue instead of parsing strings.
 */
package com.prirero.android.notes;

import com.fasterxml.jackson.core.type.TypeReference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class JsonReadingFlow implements Flow {
    public final int kind;
    public final Flow flow;
    /**
     * Handed on to every collector this flow creates, so all values from one flow map to the same
     * type.
     */
    public final TypeReference typeReference;

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        int i = this.kind;
        Flow flow = this.flow;
        TypeReference typeReference = this.typeReference;
        switch (i) {
            case 0:
                {
                    Object collect = flow.collect(new JsonReadingCollector(collector, typeReference, 0), continuation);
                    // An upstream suspension is returned as it is, and any completed result is
                    // replaced by Unit.
                    return collect != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : collect;
                }
            case 1:
                {
                    Object collect = flow.collect(new JsonReadingCollector(collector, typeReference, 1), continuation);
                    return collect != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : collect;
                }
            case 2:
                {
                    Object collect = flow.collect(new JsonReadingCollector(collector, typeReference, 2), continuation);
                    return collect != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : collect;
                }
            default:
                {
                    // Every kind from 3 upward, and also negative kinds, collapses to collector
                    // kind 3. For example, kind 7 gives collector kind 3.
                    Object collect = flow.collect(new JsonReadingCollector(collector, typeReference, 3), continuation);
                    return collect != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : collect;
                }
        }
    }

    /**
     * The kind passed here decides between parsing text (0 to 2) and converting values (anything
     * else).
     */
    public JsonReadingFlow(Flow flow, TypeReference typeReference, int i) {
        this.kind = i;
        this.flow = flow;
        this.typeReference = typeReference;
    }
}
