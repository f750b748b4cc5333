package com.prirero.android.notes;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * The suspended state of a note collector's emit: label says how far emit got, and resuming runs emit
 * again with this frame, marked resumed by the sign bit of label.
 */
public abstract class NoteEmitFrame extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector collector;

    public NoteEmitFrame(FlowCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
