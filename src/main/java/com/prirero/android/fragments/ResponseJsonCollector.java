/*
 * Turns a stream of cached responses into their JSON strings, dropping nulls, and serves as the
 * per-item half of ResponseJsonFlow. emit is a hand-written suspend state machine: it reuses or
 * creates a continuation frame and runs from label 0 on first entry. When the downstream emit
 * suspends, the frame later re-enters with label 1 and only rethrows a failure. The variant fixed
 * at construction picks the continuation class that holds the frame; the ten branches otherwise
 * behave identically.
 */
package com.prirero.android.fragments;

import com.prirero.android.domain.db.dto.DBCachedResponse;

import text.StringTable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Forwards the response JSON of each non-null cached response downstream.
 * The variant selects which caller's continuation class is used.
 */
public final class ResponseJsonCollector implements FlowCollector {
    /**
     * Selects the switch branch in emit. Values 0 through 8 pick explicit cases, and any other
     * value, such as the 9 that ResponseJsonFlow passes, falls to the default branch.
     */
    public final int variant;
    /**
     * Collector that receives the extracted JSON strings. Its emit may suspend, and in that case
     * this collector returns the suspension marker upward.
     */
    public final FlowCollector downstream;

    public ResponseJsonCollector(FlowCollector flowCollector, int variant) {
        this.variant = variant;
        this.downstream = flowCollector;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        // Looked up once, ahead of the switch, and used only when a frame resumes with a label
        // other than 0 or 1.
        String illegalStateMessage = StringTable.get(2355);
        // Branches differ only in the continuation class used for the frame, so a frame built by
        // one branch is never mistaken for another branch's.
        switch (this.variant) {
            case 0: {
                BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$10$2$2$1 frame;
                // A frame is reused only when it is this branch's class and its label carries the
                // sign bit. That bit is set when the frame itself re-enters this method, so a
                // caller's continuation never matches.
                if (continuation instanceof BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$10$2$2$1
                        && (((BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$10$2$2$1) continuation).label & Integer.MIN_VALUE) != 0) {
                    frame = (BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$10$2$2$1) continuation;
                    // Clearing the flag restores the real state; for example, a resumed frame
                    // holding 0x80000001 becomes 1, the post-emit state.
                    frame.label -= Integer.MIN_VALUE;
                } else {
                    // Any other continuation, including a frame of another branch's class, is
                    // wrapped in a new frame of this branch's class.
                    frame = new BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$10$2$2$1(this, continuation);
                }
                // throwOnFailure turns a failure held in result into a thrown exception, so a
                // failed resume never reaches the extraction or completion code.
                Object result = frame.result;
                // Sentinel compared by identity with the downstream emit's return value to detect
                // suspension.
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int label = frame.label;
                String responseJson = null;
                // Label 0 is the first pass: cast the value, read its JSON and forward it.
                if (label == 0) {
                    ResultKt.throwOnFailure(result);
                    // The cast throws ClassCastException if the upstream emits anything that is
                    // neither a DBCachedResponse nor null.
                    DBCachedResponse response = (DBCachedResponse) value;
                    // A null response leaves responseJson null, so nothing is forwarded and the
                    // call completes with Unit.
                    if (response != null) {
                        responseJson = response.getResponseJson();
                    }
                    // Responses whose getResponseJson returns null are skipped too, so the
                    // downstream only ever receives non-null strings.
                    if (responseJson != null) {
                        // The label is set before the downstream call so that, if that call
                        // suspends, the resume enters the label-1 branch instead of emitting
                        // again.
                        frame.label = 1;
                        // A suspended downstream makes this call return the marker so the caller
                        // suspends too. Otherwise the emit finished inline and control falls
                        // through to Unit.
                        if (this.downstream.emit(responseJson, frame) == suspended) {
                            return suspended;
                        }
                    }
                } else {
                    // Only label 1 is a valid resume point; any other label has no place in this
                    // machine and fails fast with IllegalStateException.
                    if (label != 1) {
                        throw new IllegalStateException(illegalStateMessage);
                    }
                    // After a suspended downstream emit, the only work left is to surface any
                    // failure the frame resumed with; a success falls through to Unit.
                    ResultKt.throwOnFailure(result);
                }
                // Every path that did not suspend ends here, including the skipped null values.
                return Unit.INSTANCE;
            }
            // Variant 1 follows the same steps as variant 0 but with its own frame class, so a
            // frame from variant 0 fails this instanceof check.
            case 1: {
                BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$8$2$2$1 frame;
                if (continuation instanceof BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$8$2$2$1
                        && (((BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$8$2$2$1) continuation).label & Integer.MIN_VALUE) != 0) {
                    frame = (BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$8$2$2$1) continuation;
                    // The flagged label is negative, so subtracting Integer.MIN_VALUE clears bit
                    // 31: -2147483647 minus -2147483648 gives 1.
                    frame.label -= Integer.MIN_VALUE;
                } else {
                    frame = new BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$8$2$2$1(this, continuation);
                }
                Object result = frame.result;
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int label = frame.label;
                // Starting at null lets a null response and a response without JSON share the
                // single skip check below.
                String responseJson = null;
                if (label == 0) {
                    ResultKt.throwOnFailure(result);
                    DBCachedResponse response = (DBCachedResponse) value;
                    if (response != null) {
                        responseJson = response.getResponseJson();
                    }
                    if (responseJson != null) {
                        frame.label = 1;
                        // The same frame is passed downstream, so resuming it re-enters this
                        // method with label 1 and this branch's class.
                        if (this.downstream.emit(responseJson, frame) == suspended) {
                            return suspended;
                        }
                    }
                } else {
                    if (label != 1) {
                        throw new IllegalStateException(illegalStateMessage);
                    }
                    ResultKt.throwOnFailure(result);
                }
                return Unit.INSTANCE;
            }
            // Variant 2 follows the same label 0/1 protocol; only the frame class differs.
            case 2: {
                BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$10$2$2$1 frame;
                if (continuation instanceof BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$10$2$2$1
                        && (((BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$10$2$2$1) continuation).label & Integer.MIN_VALUE) != 0) {
                    frame = (BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$10$2$2$1) continuation;
                    frame.label -= Integer.MIN_VALUE;
                } else {
                    frame = new BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$10$2$2$1(this, continuation);
                }
                Object result = frame.result;
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int label = frame.label;
                String responseJson = null;
                if (label == 0) {
                    ResultKt.throwOnFailure(result);
                    DBCachedResponse response = (DBCachedResponse) value;
                    if (response != null) {
                        responseJson = response.getResponseJson();
                    }
                    // Only null is filtered out. An empty JSON string is not null, so it still
                    // reaches the downstream.
                    if (responseJson != null) {
                        frame.label = 1;
                        if (this.downstream.emit(responseJson, frame) == suspended) {
                            return suspended;
                        }
                    }
                } else {
                    if (label != 1) {
                        throw new IllegalStateException(illegalStateMessage);
                    }
                    ResultKt.throwOnFailure(result);
                }
                return Unit.INSTANCE;
            }
            // Variant 3 uses the same two-state machine with its own frame class.
            case 3: {
                BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$8$2$2$1 frame;
                if (continuation instanceof BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$8$2$2$1
                        && (((BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$8$2$2$1) continuation).label & Integer.MIN_VALUE) != 0) {
                    frame = (BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$8$2$2$1) continuation;
                    frame.label -= Integer.MIN_VALUE;
                } else {
                    // A non-matching continuation is never modified here; it is only wrapped, so
                    // its own label is left untouched.
                    frame = new BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$8$2$2$1(this, continuation);
                }
                Object result = frame.result;
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int label = frame.label;
                String responseJson = null;
                if (label == 0) {
                    ResultKt.throwOnFailure(result);
                    DBCachedResponse response = (DBCachedResponse) value;
                    if (response != null) {
                        responseJson = response.getResponseJson();
                    }
                    if (responseJson != null) {
                        frame.label = 1;
                        if (this.downstream.emit(responseJson, frame) == suspended) {
                            // Returning the marker without producing Unit leaves completion to the
                            // later resume, which takes the label-1 path.
                            return suspended;
                        }
                    }
                } else {
                    if (label != 1) {
                        throw new IllegalStateException(illegalStateMessage);
                    }
                    ResultKt.throwOnFailure(result);
                }
                return Unit.INSTANCE;
            }
            // Variant 4 uses the same extraction and resume logic with its own frame class.
            case 4: {
                BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$10$2$2$1 frame;
                if (continuation instanceof BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$10$2$2$1
                        && (((BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$10$2$2$1) continuation).label & Integer.MIN_VALUE) != 0) {
                    frame = (BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$10$2$2$1) continuation;
                    frame.label -= Integer.MIN_VALUE;
                } else {
                    frame = new BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$10$2$2$1(this, continuation);
                }
                Object result = frame.result;
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int label = frame.label;
                String responseJson = null;
                if (label == 0) {
                    ResultKt.throwOnFailure(result);
                    DBCachedResponse response = (DBCachedResponse) value;
                    // The JSON is read once per emitted value; no caching happens across calls.
                    if (response != null) {
                        responseJson = response.getResponseJson();
                    }
                    if (responseJson != null) {
                        frame.label = 1;
                        if (this.downstream.emit(responseJson, frame) == suspended) {
                            return suspended;
                        }
                    }
                } else {
                    // A label of 2 or more, or a negative label left without the flag cleared,
                    // ends here with the exception.
                    if (label != 1) {
                        throw new IllegalStateException(illegalStateMessage);
                    }
                    ResultKt.throwOnFailure(result);
                }
                return Unit.INSTANCE;
            }
            // Variant 5 mirrors variant 4 apart from its frame class.
            case 5: {
                BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$8$2$2$1 frame;
                if (continuation instanceof BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$8$2$2$1
                        && (((BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$8$2$2$1) continuation).label & Integer.MIN_VALUE) != 0) {
                    frame = (BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$8$2$2$1) continuation;
                    frame.label -= Integer.MIN_VALUE;
                } else {
                    frame = new BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$8$2$2$1(this, continuation);
                }
                Object result = frame.result;
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int label = frame.label;
                String responseJson = null;
                if (label == 0) {
                    ResultKt.throwOnFailure(result);
                    DBCachedResponse response = (DBCachedResponse) value;
                    if (response != null) {
                        responseJson = response.getResponseJson();
                    }
                    if (responseJson != null) {
                        frame.label = 1;
                        // The downstream emit's own return value is ignored unless it is the
                        // suspension marker.
                        if (this.downstream.emit(responseJson, frame) == suspended) {
                            return suspended;
                        }
                    }
                } else {
                    if (label != 1) {
                        throw new IllegalStateException(illegalStateMessage);
                    }
                    ResultKt.throwOnFailure(result);
                }
                return Unit.INSTANCE;
            }
            // Variant 6 follows the same protocol with its own frame class.
            case 6: {
                CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$10$2$2$1 frame;
                if (continuation instanceof CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$10$2$2$1
                        && (((CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$10$2$2$1) continuation).label & Integer.MIN_VALUE) != 0) {
                    frame = (CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$10$2$2$1) continuation;
                    frame.label -= Integer.MIN_VALUE;
                } else {
                    frame = new CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$10$2$2$1(this, continuation);
                }
                Object result = frame.result;
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int label = frame.label;
                String responseJson = null;
                if (label == 0) {
                    ResultKt.throwOnFailure(result);
                    // Items are processed one at a time; the next value is not taken until this
                    // call returns or its suspension resumes.
                    DBCachedResponse response = (DBCachedResponse) value;
                    if (response != null) {
                        responseJson = response.getResponseJson();
                    }
                    if (responseJson != null) {
                        frame.label = 1;
                        if (this.downstream.emit(responseJson, frame) == suspended) {
                            return suspended;
                        }
                    }
                } else {
                    if (label != 1) {
                        throw new IllegalStateException(illegalStateMessage);
                    }
                    ResultKt.throwOnFailure(result);
                }
                return Unit.INSTANCE;
            }
            // Variant 7 uses the same steps with its own frame class.
            case 7: {
                CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$8$2$2$1 frame;
                if (continuation instanceof CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$8$2$2$1
                        && (((CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$8$2$2$1) continuation).label & Integer.MIN_VALUE) != 0) {
                    frame = (CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$8$2$2$1) continuation;
                    frame.label -= Integer.MIN_VALUE;
                } else {
                    frame = new CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$8$2$2$1(this, continuation);
                }
                Object result = frame.result;
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int label = frame.label;
                String responseJson = null;
                if (label == 0) {
                    ResultKt.throwOnFailure(result);
                    DBCachedResponse response = (DBCachedResponse) value;
                    if (response != null) {
                        responseJson = response.getResponseJson();
                    }
                    if (responseJson != null) {
                        frame.label = 1;
                        if (this.downstream.emit(responseJson, frame) == suspended) {
                            return suspended;
                        }
                    }
                } else {
                    if (label != 1) {
                        throw new IllegalStateException(illegalStateMessage);
                    }
                    // The value is not examined again on resume, because it was already forwarded
                    // before the suspension.
                    ResultKt.throwOnFailure(result);
                }
                return Unit.INSTANCE;
            }
            // Variant 8 is the last explicit case and uses its own frame class.
            case 8: {
                ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$10$2$2$1 frame;
                if (continuation instanceof ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$10$2$2$1
                        && (((ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$10$2$2$1) continuation).label & Integer.MIN_VALUE) != 0) {
                    frame = (ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$10$2$2$1) continuation;
                    frame.label -= Integer.MIN_VALUE;
                } else {
                    frame = new ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$10$2$2$1(this, continuation);
                }
                Object result = frame.result;
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int label = frame.label;
                String responseJson = null;
                if (label == 0) {
                    ResultKt.throwOnFailure(result);
                    DBCachedResponse response = (DBCachedResponse) value;
                    if (response != null) {
                        responseJson = response.getResponseJson();
                    }
                    if (responseJson != null) {
                        frame.label = 1;
                        if (this.downstream.emit(responseJson, frame) == suspended) {
                            return suspended;
                        }
                    }
                } else {
                    // Only the label-1 state is valid here, as in every other branch.
                    if (label != 1) {
                        throw new IllegalStateException(illegalStateMessage);
                    }
                    ResultKt.throwOnFailure(result);
                }
                return Unit.INSTANCE;
            }
            // Reached for 9 and for any other variant value, including negatives, because the
            // switch has no separate error branch.
            default: {
                ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$8$2$2$1 frame;
                if (continuation instanceof ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$8$2$2$1
                        && (((ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$8$2$2$1) continuation).label & Integer.MIN_VALUE) != 0) {
                    frame = (ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$8$2$2$1) continuation;
                    frame.label -= Integer.MIN_VALUE;
                } else {
                    frame = new ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$8$2$2$1(this, continuation);
                }
                Object result = frame.result;
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int label = frame.label;
                String responseJson = null;
                if (label == 0) {
                    ResultKt.throwOnFailure(result);
                    DBCachedResponse response = (DBCachedResponse) value;
                    if (response != null) {
                        responseJson = response.getResponseJson();
                    }
                    if (responseJson != null) {
                        frame.label = 1;
                        // A non-suspending downstream lets this branch finish within the same
                        // call, so no frame state is needed afterward.
                        if (this.downstream.emit(responseJson, frame) == suspended) {
                            return suspended;
                        }
                    }
                } else {
                    if (label != 1) {
                        throw new IllegalStateException(illegalStateMessage);
                    }
                    ResultKt.throwOnFailure(result);
                }
                // Completion returns Unit here, just as in the explicit cases.
                return Unit.INSTANCE;
            }
        }
    }
}
