/*
 * Turns a flow of DBCachedResponse values into a flow of their JSON strings. emit skips a null
 * response and a response whose JSON is null, and hands every other string to the downstream
 * collector. CachedResponseJsonFlow creates one collector per collection, with kind 0 or 1. Both
 * kinds run the same steps and differ only in the continuation frame class they resume on. emit is
 * a suspending state machine: label 0 reads and forwards the value, and label 1 is where it
 * resumes after the downstream emit suspended.
 */
package com.prirero.android.notes;

import com.prirero.android.domain.db.dto.DBCachedResponse;

import text.StringTable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Forwards the JSON body of each cached response, skipping missing ones.
 */
public final class CachedResponseJsonCollector implements FlowCollector {
    /**
     * Picks the branch in emit: 0 takes the first one, and any other value takes the default.
     */
    public final int kind;
    /**
     * Downstream receiver of the extracted JSON strings. It is called at most once per emit.
     */
    public final FlowCollector collector;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int kind = this.kind;
        FlowCollector collector = this.collector;
        // Used only as the text of the exception thrown for an unknown state label.
        String message = StringTable.get(5625);
        // Starts as null, so a missing response and a response without JSON fall into the same
        // skip check.
        String json = null;
        switch (kind) {
            case 0:
                {
                    NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$10$2$2$1 frame;
                    // Reuse the caller's frame when resuming, else start a new one
                    resolveFrame: {
                        if (continuation instanceof NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$10$2$2$1) {
                            frame = (NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$10$2$2$1) continuation;
                            int label = frame.label;
                            // A set sign bit marks this frame as one being resumed. Subtracting
                            // Integer.MIN_VALUE clears the bit and restores the state, for example
                            // 0x80000001 becomes 1.
                            if ((label & 0x80000000) != 0) {
                                frame.label = label - Integer.MIN_VALUE;
                                break resolveFrame;
                            }
                        }
                        // A continuation of another class, or a frame without the bit, gets a
                        // fresh frame that keeps the caller's continuation so it can resume it
                        // later.
                        frame = new NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$10$2$2$1(this,
                                continuation);
                    }
                    Object result = frame.result;
                    Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    int label = frame.label;
                    // Any label other than 0 or 1 means the frame was corrupted or reused wrongly,
                    // so emit fails instead of guessing.
                    if (label != 0) {
                        if (label != 1) {
                            throw new IllegalStateException(message);
                        }
                        // Resuming at label 1 means the string was already sent. The only step
                        // left is to rethrow a failure the downstream emit reported.
                        ResultKt.throwOnFailure(result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        DBCachedResponse response = (DBCachedResponse) value;
                        if (response != null) {
                            json = response.getResponseJson();
                        }
                        if (json != null) {
                            // The label is set before calling downstream, so if the call suspends,
                            // resuming the frame lands at label 1 and the value is not read a
                            // second time.
                            frame.label = 1;
                            // The suspended marker is passed straight up, and the caller resumes
                            // this frame later.
                            if (collector.emit(json, frame) == coroutineSuspended) {
                                return coroutineSuspended;
                            }
                        }
                    }
                    // Reached after a direct send, a skipped value or a resume, and in each case
                    // emit completes with Unit.
                    coroutineSuspended = Unit.INSTANCE;
                    return coroutineSuspended;
                }
            default:
                {
                    NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$8$2$2$1 frame;
                    // Reuse the caller's frame when resuming, else start a new one
                    resolveFrame: {
                        // Same steps as kind 0, but it checks for and creates the other frame
                        // class, so a resumed kind-1 frame is never mistaken for a kind-0 frame.
                        if (continuation instanceof NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$8$2$2$1) {
                            frame = (NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$8$2$2$1) continuation;
                            int label = frame.label;
                            if ((label & 0x80000000) != 0) {
                                frame.label = label - Integer.MIN_VALUE;
                                break resolveFrame;
                            }
                        }
                        frame = new NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$8$2$2$1(this,
                                continuation);
                    }
                    Object result = frame.result;
                    Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    int label = frame.label;
                    if (label != 0) {
                        if (label != 1) {
                            throw new IllegalStateException(message);
                        }
                        ResultKt.throwOnFailure(result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        DBCachedResponse response = (DBCachedResponse) value;
                        if (response != null) {
                            json = response.getResponseJson();
                        }
                        if (json != null) {
                            frame.label = 1;
                            if (collector.emit(json, frame) == coroutineSuspended) {
                                return coroutineSuspended;
                            }
                        }
                    }
                    coroutineSuspended = Unit.INSTANCE;
                    return coroutineSuspended;
                }
        }
    }

    public CachedResponseJsonCollector(FlowCollector flowCollector, int i) {
        this.kind = i;
        this.collector = flowCollector;
    }
}
