/*
 * Decodes each value a Kotlin flow hands it as a JSON string into an object of the configured
 * TypeReference, using JsonSupport.objectMapper, and passes that object to a downstream
 * FlowCollector. emit picks one of fifteen private emitTypeN methods by caseIndex. The bodies of
 * those methods are the same; they differ only in the continuation frame class that saves their
 * place if the downstream emit suspends. Each one runs a two-state machine: state 0 parses and
 * emits, and state 1 is the resume after a suspended downstream emit. Exceptions from the cast,
 * from parsing or from the downstream collector leave emit unchanged through sneakyThrow.
 */
package com.prirero.android.fragments;

import com.fasterxml.jackson.core.type.TypeReference;

import com.prirero.android.domain.JsonSupport;

import text.StringTable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

// Parses each JSON string it receives with the shared object mapper and forwards the result downstream.
public final class JsonDecodingCollector implements FlowCollector {
    /**
     * Selects which emitTypeN method, and so which frame class, emit uses. Values 0 through 13 map
     * one to one, and every other value, negative ones included, goes to emitType14.
     */
    public final int caseIndex;
    /**
     * Target type handed to objectMapper.readValue for every string; the same reference is used
     * for each value this collector receives.
     */
    public final TypeReference typeReference;

    /**
     * Receives each parsed object. Its emit gets this collector's frame as continuation, so a
     * suspension there also suspends this collector.
     */
    public final FlowCollector downstream;

    /**
     * No argument is checked here, so a bad argument surfaces only when emit runs for the first
     * value.
     */
    public JsonDecodingCollector(FlowCollector downstream, TypeReference typeReference, int caseIndex) {
        this.caseIndex = caseIndex;
        this.downstream = downstream;
        this.typeReference = typeReference;
    }

    /**
     * Called by the flow for each upstream value. It reads caseIndex, loads the error message and
     * delegates to the matching emitTypeN. It returns what that method returns: Unit.INSTANCE when
     * the value was fully handled, or the COROUTINE_SUSPENDED marker when the downstream collector
     * suspended.
     */
    @Override
    public final Object emit(Object decoded, Continuation continuation) {
        try {
            int caseIndex = this.caseIndex;
            // Looked up on every call, although it is used only when a frame is found in a state
            // other than 0 or 1, where it becomes the IllegalStateException message.
            String message = StringTable.get(2318);
            // Dispatch example: caseIndex 7 runs emitType7 with the BlocksNavFragment onCreateView
            // $4$2$1 frame. caseIndex 15 or -1 matches no case and lands in default.
            switch (caseIndex) {
                case 0:
                    return emitType0(decoded, continuation, message);
                case 1:
                    return emitType1(decoded, continuation, message);
                case 2:
                    return emitType2(decoded, continuation, message);
                case 3:
                    return emitType3(decoded, continuation, message);
                case 4:
                    return emitType4(decoded, continuation, message);
                case 5:
                    return emitType5(decoded, continuation, message);
                case 6:
                    return emitType6(decoded, continuation, message);
                case 7:
                    return emitType7(decoded, continuation, message);
                case 8:
                    return emitType8(decoded, continuation, message);
                case 9:
                    return emitType9(decoded, continuation, message);
                case 10:
                    return emitType10(decoded, continuation, message);
                case 11:
                    return emitType11(decoded, continuation, message);
                case 12:
                    return emitType12(decoded, continuation, message);
                case 13:
                    return emitType13(decoded, continuation, message);
                // Default also serves index 14, so emitType14 handles both its own case and any
                // out-of-range index.
                default:
                    return emitType14(decoded, continuation, message);
            }
        } catch (Throwable thrown) {
            // Any Throwable from the delegate, checked or not, is thrown again as the same object.
            // sneakyThrow never returns, and the throw keyword only gives the compiler a path that
            // ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Handles case 0. Like each emitTypeN, it first obtains a continuation frame and then runs a
     * small state machine kept in that frame's label field. A call made after the downstream emit
     * suspended can then resume where it stopped instead of parsing again.
     */
    private final Object emitType0(Object decoded, Continuation continuation, String message) throws Exception {
        BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$10$3$2$1 label;
        // Reuse the caller's frame when it is being resumed, otherwise start a new one.
        reuse: {
            // Reuse needs both the matching frame class and the top bit of label set. A frame of
            // this class without that bit, or an object of any other class, is treated as the
            // caller's continuation and wrapped in a new frame.
            if (continuation instanceof BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$10$3$2$1) {
                label = (BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$10$3$2$1) continuation;
                int state = label.label;
                if ((state & 0x80000000) != 0) {
                    // Subtracting Integer.MIN_VALUE clears the top bit and keeps the saved state.
                    // For example, label -2147483647 (0x80000001) becomes -2147483647 -
                    // (-2147483648) = 1, so the code below sees state 1.
                    label.label = state - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            // The new frame is given this collector and the caller's continuation; its label and
            // result are read just below.
            label = new BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$10$3$2$1(this, continuation);
        }
        // On a resume this holds what the downstream emit completed with. It is checked for
        // failure in both branches.
        Object result = label.result;
        // Marker compared by identity with the value downstream.emit returns, to tell a suspension
        // from a finished emit.
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = label.label;
        // A nonzero state means this call is a resume, not a fresh value.
        if (state != 0) {
            if (state != 1) {
                // This method sets label only to 1 before emitting and handles no other resume
                // state, so any value other than 0 or 1 is rejected with the looked-up message.
                throw new IllegalStateException(message);
            }
            // Rethrows a failure the downstream emit resumed with. On success the value was
            // already delivered, so nothing is parsed or emitted again.
            ResultKt.throwOnFailure(result);
        } else {
            // Stops the first pass if the frame's result already carries a failure.
            ResultKt.throwOnFailure(result);
            // The cast throws ClassCastException for a value that is not a String. readValue
            // throws on malformed JSON or on JSON that does not fit typeReference. Either leaves
            // label at 0 and propagates through emit.
            Object parsed = JsonSupport.objectMapper.readValue((String) decoded, this.typeReference);
            // Set before calling downstream so that, if that call suspends, resuming this frame
            // takes the state 1 branch instead of parsing and emitting the same string twice.
            label.label = 1;
            // The frame, not the caller's continuation, goes downstream; that is what lets a later
            // resume come back into this method with label set.
            if (this.downstream.emit(parsed, label) == suspended) return suspended;
        }
        // Reached when downstream finished without suspending, or after a successful resume.
        return Unit.INSTANCE;
    }

    /**
     * Handles case 1 with the BlocksListNavFragment loadBlocks $4$2$1 frame. The fifteen methods
     * share no code, so a change to the state machine in one reaches none of the others.
     */
    private final Object emitType1(Object decoded, Continuation continuation, String message) throws Exception {
        BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$4$2$1 label;
        reuse: {
            // The frame class is specific to this case, so a frame built by another emitTypeN is
            // never reused here; it gets wrapped instead.
            if (continuation instanceof BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$4$2$1) {
                label = (BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$4$2$1) continuation;
                int state = label.label;
                if ((state & 0x80000000) != 0) {
                    label.label = state - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            label = new BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$4$2$1(this, continuation);
        }
        Object result = label.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = label.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(message);
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            Object parsed = JsonSupport.objectMapper.readValue((String) decoded, this.typeReference);
            label.label = 1;
            if (this.downstream.emit(parsed, label) == suspended) return suspended;
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles case 2 with the loadBlocks $8$3$2$1 frame; parsing, state handling and return values
     * match case 0.
     */
    private final Object emitType2(Object decoded, Continuation continuation, String message) throws Exception {
        BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$8$3$2$1 label;
        reuse: {
            if (continuation instanceof BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$8$3$2$1) {
                label = (BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$8$3$2$1) continuation;
                int state = label.label;
                if ((state & 0x80000000) != 0) {
                    label.label = state - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            label = new BlocksListNavFragment$loadBlocks$1$invokeSuspend$$inlined$load$default$8$3$2$1(this, continuation);
        }
        Object result = label.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = label.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(message);
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            Object parsed = JsonSupport.objectMapper.readValue((String) decoded, this.typeReference);
            // As in each copy, the state is stored before the downstream call; otherwise a
            // suspended downstream would resume into the parse branch.
            label.label = 1;
            if (this.downstream.emit(parsed, label) == suspended) return suspended;
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles case 3, the first of three cases whose frame classes are named after
     * BlocksListNavFragment loadMore.
     */
    private final Object emitType3(Object decoded, Continuation continuation, String message) throws Exception {
        BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$10$3$2$1 label;
        reuse: {
            if (continuation instanceof BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$10$3$2$1) {
                label = (BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$10$3$2$1) continuation;
                int state = label.label;
                if ((state & 0x80000000) != 0) {
                    label.label = state - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            label = new BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$10$3$2$1(this, continuation);
        }
        Object result = label.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = label.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(message);
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            Object parsed = JsonSupport.objectMapper.readValue((String) decoded, this.typeReference);
            label.label = 1;
            // A suspension is handed straight back to the flow; Unit is returned only once
            // downstream has finished.
            if (this.downstream.emit(parsed, label) == suspended) return suspended;
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles case 4 with the loadMore $4$2$1 frame, following the same two states as case 0.
     */
    private final Object emitType4(Object decoded, Continuation continuation, String message) throws Exception {
        BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$4$2$1 label;
        reuse: {
            if (continuation instanceof BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$4$2$1) {
                label = (BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$4$2$1) continuation;
                int state = label.label;
                if ((state & 0x80000000) != 0) {
                    label.label = state - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            label = new BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$4$2$1(this, continuation);
        }
        Object result = label.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = label.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(message);
            }
            // On a resume in state 1 the parsed object is not kept; the method only checks that
            // downstream succeeded.
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            Object parsed = JsonSupport.objectMapper.readValue((String) decoded, this.typeReference);
            label.label = 1;
            if (this.downstream.emit(parsed, label) == suspended) return suspended;
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles case 5 with the loadMore $8$3$2$1 frame.
     */
    private final Object emitType5(Object decoded, Continuation continuation, String message) throws Exception {
        BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$8$3$2$1 label;
        reuse: {
            if (continuation instanceof BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$8$3$2$1) {
                label = (BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$8$3$2$1) continuation;
                int state = label.label;
                if ((state & 0x80000000) != 0) {
                    label.label = state - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            label = new BlocksListNavFragment$loadMore$1$invokeSuspend$$inlined$load$default$8$3$2$1(this, continuation);
        }
        Object result = label.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = label.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(message);
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // readValue runs once per value; when downstream suspends, the second entry into this
            // method skips it.
            Object parsed = JsonSupport.objectMapper.readValue((String) decoded, this.typeReference);
            label.label = 1;
            if (this.downstream.emit(parsed, label) == suspended) return suspended;
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles case 6, the first of the three BlocksNavFragment onCreateView frames.
     */
    private final Object emitType6(Object decoded, Continuation continuation, String message) throws Exception {
        BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$10$3$2$1 label;
        reuse: {
            if (continuation instanceof BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$10$3$2$1) {
                label = (BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$10$3$2$1) continuation;
                int state = label.label;
                if ((state & 0x80000000) != 0) {
                    label.label = state - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            label = new BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$10$3$2$1(this, continuation);
        }
        Object result = label.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = label.label;
        if (state != 0) {
            if (state != 1) {
                // Reached for a resumed frame whose state is neither 0 nor 1, after the top bit
                // was cleared.
                throw new IllegalStateException(message);
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            Object parsed = JsonSupport.objectMapper.readValue((String) decoded, this.typeReference);
            label.label = 1;
            if (this.downstream.emit(parsed, label) == suspended) return suspended;
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles case 7 with the BlocksNavFragment onCreateView $4$2$1 frame.
     */
    private final Object emitType7(Object decoded, Continuation continuation, String message) throws Exception {
        BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$4$2$1 label;
        reuse: {
            if (continuation instanceof BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$4$2$1) {
                label = (BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$4$2$1) continuation;
                int state = label.label;
                if ((state & 0x80000000) != 0) {
                    label.label = state - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            label = new BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$4$2$1(this, continuation);
        }
        Object result = label.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = label.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(message);
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // Same parse-then-emit step as every case, with this collector's typeReference.
            Object parsed = JsonSupport.objectMapper.readValue((String) decoded, this.typeReference);
            label.label = 1;
            if (this.downstream.emit(parsed, label) == suspended) return suspended;
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles case 8 with the BlocksNavFragment onCreateView $8$3$2$1 frame.
     */
    private final Object emitType8(Object decoded, Continuation continuation, String message) throws Exception {
        BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$8$3$2$1 label;
        reuse: {
            if (continuation instanceof BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$8$3$2$1) {
                label = (BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$8$3$2$1) continuation;
                int state = label.label;
                if ((state & 0x80000000) != 0) {
                    label.label = state - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            label = new BlocksNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$8$3$2$1(this, continuation);
        }
        Object result = label.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = label.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(message);
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            Object parsed = JsonSupport.objectMapper.readValue((String) decoded, this.typeReference);
            label.label = 1;
            // A non-suspended result falls through to Unit even though label stays 1 on this
            // frame.
            if (this.downstream.emit(parsed, label) == suspended) return suspended;
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles case 9, the first of the CarouselNavFragment onCreateView frames.
     */
    private final Object emitType9(Object decoded, Continuation continuation, String message) throws Exception {
        CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$10$3$2$1 label;
        reuse: {
            if (continuation instanceof CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$10$3$2$1) {
                label = (CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$10$3$2$1) continuation;
                int state = label.label;
                if ((state & 0x80000000) != 0) {
                    label.label = state - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            label = new CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$10$3$2$1(this, continuation);
        }
        Object result = label.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = label.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(message);
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // A failure here happens before downstream is called, so no partial value reaches it.
            Object parsed = JsonSupport.objectMapper.readValue((String) decoded, this.typeReference);
            label.label = 1;
            if (this.downstream.emit(parsed, label) == suspended) return suspended;
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles case 10 with the CarouselNavFragment $4$2$1 frame.
     */
    private final Object emitType10(Object decoded, Continuation continuation, String message) throws Exception {
        CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$4$2$1 label;
        reuse: {
            if (continuation instanceof CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$4$2$1) {
                label = (CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$4$2$1) continuation;
                int state = label.label;
                if ((state & 0x80000000) != 0) {
                    label.label = state - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            label = new CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$4$2$1(this, continuation);
        }
        Object result = label.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = label.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(message);
            }
            // Downstream failures reported on resume leave the method here, as an exception rather
            // than a return value.
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            Object parsed = JsonSupport.objectMapper.readValue((String) decoded, this.typeReference);
            label.label = 1;
            if (this.downstream.emit(parsed, label) == suspended) return suspended;
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles case 11 with the CarouselNavFragment $8$3$2$1 frame.
     */
    private final Object emitType11(Object decoded, Continuation continuation, String message) throws Exception {
        CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$8$3$2$1 label;
        reuse: {
            if (continuation instanceof CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$8$3$2$1) {
                label = (CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$8$3$2$1) continuation;
                int state = label.label;
                if ((state & 0x80000000) != 0) {
                    label.label = state - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            label = new CarouselNavFragment$onCreateView$1$invokeSuspend$$inlined$load$default$8$3$2$1(this, continuation);
        }
        Object result = label.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = label.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(message);
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            Object parsed = JsonSupport.objectMapper.readValue((String) decoded, this.typeReference);
            label.label = 1;
            if (this.downstream.emit(parsed, label) == suspended) return suspended;
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles case 12, the first of the ListNavFragment onCreateView$2 frames.
     */
    private final Object emitType12(Object decoded, Continuation continuation, String message) throws Exception {
        ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$10$3$2$1 label;
        reuse: {
            if (continuation instanceof ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$10$3$2$1) {
                label = (ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$10$3$2$1) continuation;
                int state = label.label;
                if ((state & 0x80000000) != 0) {
                    label.label = state - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            label = new ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$10$3$2$1(this, continuation);
        }
        Object result = label.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = label.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(message);
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // The cast means only String values can be decoded; for any other value the method
            // throws before reaching downstream.
            Object parsed = JsonSupport.objectMapper.readValue((String) decoded, this.typeReference);
            label.label = 1;
            if (this.downstream.emit(parsed, label) == suspended) return suspended;
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles case 13 with the ListNavFragment $4$2$1 frame.
     */
    private final Object emitType13(Object decoded, Continuation continuation, String message) throws Exception {
        ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$4$2$1 label;
        reuse: {
            if (continuation instanceof ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$4$2$1) {
                label = (ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$4$2$1) continuation;
                int state = label.label;
                if ((state & 0x80000000) != 0) {
                    label.label = state - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            label = new ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$4$2$1(this, continuation);
        }
        Object result = label.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = label.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(message);
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            Object parsed = JsonSupport.objectMapper.readValue((String) decoded, this.typeReference);
            label.label = 1;
            if (this.downstream.emit(parsed, label) == suspended) return suspended;
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles case 14 and every index the switch does not list, with the ListNavFragment $8$3$2$1
     * frame.
     */
    private final Object emitType14(Object decoded, Continuation continuation, String message) throws Exception {
        ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$8$3$2$1 label;
        reuse: {
            if (continuation instanceof ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$8$3$2$1) {
                label = (ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$8$3$2$1) continuation;
                int state = label.label;
                if ((state & 0x80000000) != 0) {
                    label.label = state - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            label = new ListNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$8$3$2$1(this, continuation);
        }
        Object result = label.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = label.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(message);
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            Object parsed = JsonSupport.objectMapper.readValue((String) decoded, this.typeReference);
            label.label = 1;
            // Returning the marker unchanged tells the flow machinery this call has not finished
            // yet.
            if (this.downstream.emit(parsed, label) == suspended) return suspended;
        }
        return Unit.INSTANCE;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T has no effect at run time because of erasure, so the original
        // Throwable is thrown as it is. At the call site T is inferred as RuntimeException, which
        // lets checked exceptions such as those Jackson's readValue declares leave emit without a
        // throws clause.
        throw (T) thrown;
    }
}
