/*
 * Turns each value that reaches this collector into an object of the type held in typeReference,
 * using the shared DataRepository.objectMapper, and passes the result to the downstream collector.
 * The variant number fixed at construction picks one of eighteen branches. Variants 0, 1, 2 and 6
 * to 11 parse the value as JSON text with readValue. Variants 3, 4, 5 and 12 to 16, and every
 * number not listed, map an object that is already decoded with convertValue. Each branch runs its
 * own continuation class through two steps: decode and forward, then resume. A suspension in the
 * downstream collector goes back to the caller and is picked up again later, and any throwable
 * raised on the way leaves emit unchanged through rethrow.
 */
package com.prirero.android.fragments.conversation;

import com.fasterxml.jackson.core.type.TypeReference;
import com.prirero.android.domain.DataRepository;
import com.prirero.android.homefeed.HomeFeedViewModel$executeAppScript$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1;
import com.prirero.android.homefeed.HomeFeedViewModel$loadData$1$invokeSuspend$$inlined$load$10$3$2$1;
import com.prirero.android.homefeed.HomeFeedViewModel$loadData$1$invokeSuspend$$inlined$load$4$2$1;
import com.prirero.android.homefeed.HomeFeedViewModel$loadData$1$invokeSuspend$$inlined$load$8$3$2$1;
import com.prirero.android.modules.meeting.NewMeetingRepository$loadParticipants$$inlined$load$default$10$3$2$1;
import com.prirero.android.modules.meeting.NewMeetingRepository$loadParticipants$$inlined$load$default$4$2$1;
import com.prirero.android.modules.meeting.NewMeetingRepository$loadParticipants$$inlined$load$default$8$3$2$1;
import com.prirero.android.modules.meeting.NewMeetingRepository$loadPossibleLocations$$inlined$executeAppScriptFlow$default$2$2$1;
import com.prirero.android.modules.meeting.NewMeetingRepository$performSearchOnServer$2$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1;
import com.prirero.android.modules.qrscanner.ScannerViewModel$handleDismissBottomSheet$3$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1;
import com.prirero.android.universalcapture.QRScanHandler$handleScan_gIAlu_s$lambda$2$$inlined$executeAppScriptFlow$default$2$2$1;
import com.prirero.android.universalcapture.UniversalCaptureRepository$sendProspectTextData_yxL6bBk$lambda$15$$inlined$executeAppScriptFlow$default$2$2$1;
import com.prirero.android.universalcapture.repository.ProspectsRepository$sendImage_0E7RQCE$lambda$8$$inlined$executeAppScriptFlow$default$2$2$1;

import text.StringTable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

// ── JSON decoding flow collector ─────────────────────────────────────────────

public final class JsonDecodingFlowCollector implements FlowCollector {
    /**
     * Selects the branch in emit, and with it both the continuation class and the decoding call.
     * It is set once, in the constructor. Values 0 through 16 each have their own case. Any other
     * value, negative or 17 and above, falls to the default branch, which decodes with
     * convertValue.
     */
    public final int variant;
    /**
     * Receives each decoded object. emit passes it the state object of the current call as the
     * continuation, so the object that records step 1 is the one the downstream collector gets.
     */
    public final FlowCollector collector;
    /**
     * Target type for both readValue and convertValue. Being a TypeReference, it can describe a
     * generic type, so Jackson builds, for example, a list of model objects rather than a list of
     * maps.
     */
    public final TypeReference typeReference;

    /**
     * Stores the three arguments as given, without checks, so a null collector or typeReference is
     * not rejected here. The argument order differs from the field order: collector, then
     * typeReference, then variant.
     */
    public JsonDecodingFlowCollector(FlowCollector collector, TypeReference typeReference, int variant) {
        this.variant = variant;
        this.collector = collector;
        this.typeReference = typeReference;
    }

    /**
     * Returns Unit.INSTANCE once the decoded object has been accepted downstream. It returns the
     * COROUTINE_SUSPENDED marker when the downstream emit suspends; in that case emit runs again
     * later with the saved state object and finishes at step 1. Only the readValue variants cast
     * the value to String, so those expect JSON text. The convertValue variants take any object
     * Jackson can map, such as a Map or a tree node.
     */
    @Override
    public final Object emit(Object value, Continuation cont) {
        // The try covers the whole dispatch. Decoding failures, failures from the downstream
        // collector and the unknown-step exception all leave through the single catch at the end.
        try {
            // The message for an unknown step is looked up on every call, before the variant is
            // examined. It is used only when a state object arrives with a label other than 0 or
            // 1.
            String stateError = StringTable.get(3346);
            // Every case has the same shape and differs in only two things: the continuation class
            // it casts to or creates, and whether it decodes with readValue or convertValue.
            switch (variant) {
                case 0: {
                    // Compiler sketch:
                    // 1. reuse the continuation if it is this call's own state machine being resumed
                    // 2. otherwise create a fresh one
                    ConversationNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$10$3$2$1 state;
                    // The labelled block lets a matching continuation skip the constructor with
                    // break. Exactly one of the two assignments to state therefore reaches the
                    // step switch.
                    label31: {
                        // A continuation of any other type, such as the caller's own, is never
                        // resumed here; it is handed to a new state object instead.
                        if (cont instanceof ConversationNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$10$3$2$1) {
                            state = (ConversationNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$10$3$2$1) cont;
                            // A continuation of this exact type counts as a resumption only if its
                            // label carries the Integer.MIN_VALUE bit. Without that bit, control
                            // leaves the if and a new state object is built.
                            if ((state.label & Integer.MIN_VALUE) != 0) {
                                // Subtracting Integer.MIN_VALUE clears the top bit and leaves the
                                // plain step number. For example, a label of Integer.MIN_VALUE
                                // plus 1, which is -2147483647, becomes 1, and the switch below
                                // takes the resume step.
                                state.label -= Integer.MIN_VALUE;
                                break label31;
                            }
                        }

                        // The new state object is given this collector and the incoming
                        // continuation. The switch then reads its label and result fields just as
                        // it would for a resumed one.
                        state = new ConversationNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$10$3$2$1(this, cont);
                    }
                    // result holds the outcome delivered with a resumption. Both steps pass it to
                    // throwOnFailure first, so a failure carried in a Kotlin Result is thrown
                    // rather than ignored.
                    Object result = state.result;
                    // The downstream return value is compared with this marker by identity. The
                    // marker is returned as is, never wrapped, so the caller sees the same object.
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    switch (state.label) {
                        case 0:
                            // Step 0 is the first pass: check the carried outcome, decode the
                            // value, then forward it.
                            ResultKt.throwOnFailure(result);
                            // The value must be a String of JSON text. Any other type fails the
                            // cast with ClassCastException, and malformed or mismatched JSON makes
                            // Jackson throw. Either way nothing reaches the collector and label
                            // stays 0.
                            Object decoded = DataRepository.objectMapper.readValue((String) value, typeReference);
                            // The step is advanced before the downstream call. If that call
                            // suspends, the next entry must land on step 1 and must not decode the
                            // same value a second time.
                            state.label = 1;
                            // When the downstream collector suspends, the marker is returned at
                            // once and the rest of this emit happens on resumption. Otherwise
                            // break leads straight to the Unit return.
                            if (collector.emit(decoded, state) == suspended) {
                                return suspended;
                            }
                            break;
                        // Step 1 runs when the state object comes back after the downstream emit
                        // suspended. The decoded value is not needed again, so this step only
                        // checks whether the downstream call ended in failure.
                        case 1:
                            ResultKt.throwOnFailure(result);
                            break;
                        // This method only ever sets label to 1, so any label other than 0 or 1 is
                        // reported with an IllegalStateException carrying the string-table message
                        // fetched at the top.
                        default:
                            throw new IllegalStateException(stateError);
                    }
                    // Unit.INSTANCE marks a finished emit. It is reached both after step 0 when
                    // nothing suspended and after step 1.
                    return Unit.INSTANCE;
                }
                // Variant 1 works like variant 0, parsing JSON text with readValue, but keeps its
                // suspended state in
                // ConversationNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$4$2$1.
                case 1: {
                    // Compiler sketch:
                    // 1. reuse the continuation if it is this call's own state machine being resumed
                    // 2. otherwise create a fresh one
                    ConversationNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$4$2$1 state;
                    label31: {
                        // The instanceof test also keeps branches apart. A continuation saved by
                        // another variant's class fails it and starts a fresh state object rather
                        // than being resumed here.
                        if (cont instanceof ConversationNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$4$2$1) {
                            state = (ConversationNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$4$2$1) cont;
                            if ((state.label & Integer.MIN_VALUE) != 0) {
                                state.label -= Integer.MIN_VALUE;
                                break label31;
                            }
                        }

                        state = new ConversationNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$4$2$1(this, cont);
                    }
                    Object result = state.result;
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    switch (state.label) {
                        case 0:
                            ResultKt.throwOnFailure(result);
                            // The cast comes before parsing, so a null value passes it and reaches
                            // readValue unchanged, while a value of another type fails before any
                            // parsing starts.
                            Object decoded = DataRepository.objectMapper.readValue((String) value, typeReference);
                            state.label = 1;
                            // If this emit suspends, label is already 1, so the later resumption
                            // skips the parse and only checks the carried outcome.
                            if (collector.emit(decoded, state) == suspended) {
                                return suspended;
                            }
                            break;
                        case 1:
                            ResultKt.throwOnFailure(result);
                            break;
                        default:
                            throw new IllegalStateException(stateError);
                    }
                    return Unit.INSTANCE;
                }
                // Variant 2 is the third readValue branch, with
                // ConversationNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$8$3$2$1
                // as its state object. Its two steps match variant 0.
                case 2: {
                    // Compiler sketch:
                    // 1. reuse the continuation if it is this call's own state machine being resumed
                    // 2. otherwise create a fresh one
                    ConversationNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$8$3$2$1 state;
                    label31: {
                        if (cont instanceof ConversationNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$8$3$2$1) {
                            state = (ConversationNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$8$3$2$1) cont;
                            if ((state.label & Integer.MIN_VALUE) != 0) {
                                state.label -= Integer.MIN_VALUE;
                                break label31;
                            }
                        }

                        state = new ConversationNavFragment$onCreateView$2$invokeSuspend$$inlined$load$default$8$3$2$1(this, cont);
                    }
                    Object result = state.result;
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    switch (state.label) {
                        case 0:
                            ResultKt.throwOnFailure(result);
                            Object decoded = DataRepository.objectMapper.readValue((String) value, typeReference);
                            state.label = 1;
                            // The state object is passed as the downstream continuation, so a
                            // resumption of the collector comes back through this same object,
                            // whose label now reads 1.
                            if (collector.emit(decoded, state) == suspended) {
                                return suspended;
                            }
                            break;
                        case 1:
                            ResultKt.throwOnFailure(result);
                            break;
                        default:
                            throw new IllegalStateException(stateError);
                    }
                    return Unit.INSTANCE;
                }
                // Variant 3 is the first convertValue branch, with
                // ConversationViewModel$sendMessage$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1
                // as its state class. The value is not cast, and Jackson maps the given object
                // onto typeReference.
                case 3: {
                    // Compiler sketch:
                    // 1. reuse the continuation if it is this call's own state machine being resumed
                    // 2. otherwise create a fresh one
                    ConversationViewModel$sendMessage$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1 state;
                    label31: {
                        if (cont instanceof ConversationViewModel$sendMessage$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1) {
                            state = (ConversationViewModel$sendMessage$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1) cont;
                            if ((state.label & Integer.MIN_VALUE) != 0) {
                                state.label -= Integer.MIN_VALUE;
                                break label31;
                            }
                        }

                        state = new ConversationViewModel$sendMessage$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1(this, cont);
                    }

                    Object result = state.result;
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    switch (state.label) {
                        case 0:
                            ResultKt.throwOnFailure(result);
                            // The mapped object is stored back into result, reusing the local that
                            // held the resumption outcome. The earlier outcome has already been
                            // checked and the local is not read again before the return. Jackson
                            // reports a value that cannot be mapped with IllegalArgumentException,
                            // which the catch passes on unchanged.
                            result = DataRepository.objectMapper.convertValue(value, this.typeReference);
                            state.label = 1;
                            // If the collector suspends, label is 1, so a later entry goes
                            // straight to the outcome check and does not convert again.
                            if (collector.emit(result, state) == suspended) {
                                return suspended;
                            }
                            break;
                        case 1:
                            ResultKt.throwOnFailure(result);
                            break;
                        default:
                            throw new IllegalStateException(stateError);
                    }
                    return Unit.INSTANCE;
                }
                // Variant 4 maps with convertValue like variant 3 and keeps its state in
                // NewMessageNavFragment$performSearchOnServer$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1.
                case 4: {
                    // Compiler sketch:
                    // 1. reuse the continuation if it is this call's own state machine being resumed
                    // 2. otherwise create a fresh one
                    NewMessageNavFragment$performSearchOnServer$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1 state;
                    label31: {
                        if (cont instanceof NewMessageNavFragment$performSearchOnServer$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1) {
                            state = (NewMessageNavFragment$performSearchOnServer$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1) cont;
                            if ((state.label & Integer.MIN_VALUE) != 0) {
                                // The subtraction changes the label field of the state object
                                // itself, so after it the object records the plain step number 1
                                // that the switch reads.
                                state.label -= Integer.MIN_VALUE;
                                break label31;
                            }
                        }

                        state = new NewMessageNavFragment$performSearchOnServer$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1(this, cont);
                    }

                    Object result = state.result;
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    switch (state.label) {
                        case 0:
                            ResultKt.throwOnFailure(result);
                            // As in every convertValue branch, label stays 0 if mapping fails, so
                            // no half-finished step is recorded.
                            result = DataRepository.objectMapper.convertValue(value, this.typeReference);
                            state.label = 1;
                            if (collector.emit(result, state) == suspended) {
                                return suspended;
                            }
                            break;
                        case 1:
                            ResultKt.throwOnFailure(result);
                            break;
                        default:
                            throw new IllegalStateException(stateError);
                    }
                    return Unit.INSTANCE;
                }
                // Variant 5 is a convertValue branch using
                // HomeFeedViewModel$executeAppScript$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1,
                // an imported class. The classes for variants 0 to 4 are used without an import,
                // so they belong to this package.
                case 5: {
                    // Compiler sketch:
                    // 1. reuse the continuation if it is this call's own state machine being resumed
                    // 2. otherwise create a fresh one
                    HomeFeedViewModel$executeAppScript$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1 state;
                    label31: {
                        if (cont instanceof HomeFeedViewModel$executeAppScript$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1) {
                            state = (HomeFeedViewModel$executeAppScript$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1) cont;
                            if ((state.label & Integer.MIN_VALUE) != 0) {
                                state.label -= Integer.MIN_VALUE;
                                break label31;
                            }
                        }

                        state = new HomeFeedViewModel$executeAppScript$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1(this, cont);
                    }

                    Object result = state.result;
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    switch (state.label) {
                        case 0:
                            ResultKt.throwOnFailure(result);
                            // Variants 3, 4, 5, 12 to 16 and the default all use this mapping
                            // call, so for them typeReference describes the shape of an object
                            // tree rather than of JSON text.
                            result = DataRepository.objectMapper.convertValue(value, this.typeReference);
                            state.label = 1;
                            if (collector.emit(result, state) == suspended) {
                                return suspended;
                            }
                            break;
                        case 1:
                            ResultKt.throwOnFailure(result);
                            break;
                        default:
                            throw new IllegalStateException(stateError);
                    }
                    return Unit.INSTANCE;
                }
                // Variant 6 goes back to readValue parsing, with
                // HomeFeedViewModel$loadData$1$invokeSuspend$$inlined$load$10$3$2$1 as its state
                // object.
                case 6: {
                    // Compiler sketch:
                    // 1. reuse the continuation if it is this call's own state machine being resumed
                    // 2. otherwise create a fresh one
                    HomeFeedViewModel$loadData$1$invokeSuspend$$inlined$load$10$3$2$1 state;
                    label31: {
                        if (cont instanceof HomeFeedViewModel$loadData$1$invokeSuspend$$inlined$load$10$3$2$1) {
                            state = (HomeFeedViewModel$loadData$1$invokeSuspend$$inlined$load$10$3$2$1) cont;
                            if ((state.label & Integer.MIN_VALUE) != 0) {
                                state.label -= Integer.MIN_VALUE;
                                break label31;
                            }
                        }

                        state = new HomeFeedViewModel$loadData$1$invokeSuspend$$inlined$load$10$3$2$1(this, cont);
                    }

                    Object result = state.result;
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    switch (state.label) {
                        case 0:
                            ResultKt.throwOnFailure(result);
                            // Parsing runs at most once for each emitted value. On resumption
                            // label is 1 and this line is skipped.
                            Object decoded = DataRepository.objectMapper.readValue((String) value, typeReference);
                            state.label = 1;
                            if (collector.emit(decoded, state) == suspended) {
                                return suspended;
                            }
                            break;
                        case 1:
                            ResultKt.throwOnFailure(result);
                            break;
                        default:
                            throw new IllegalStateException(stateError);
                    }
                    return Unit.INSTANCE;
                }
                // Variant 7 parses with readValue and keeps its state in
                // HomeFeedViewModel$loadData$1$invokeSuspend$$inlined$load$4$2$1. Apart from that
                // class it matches variant 0.
                case 7: {
                    // Compiler sketch:
                    // 1. reuse the continuation if it is this call's own state machine being resumed
                    // 2. otherwise create a fresh one
                    HomeFeedViewModel$loadData$1$invokeSuspend$$inlined$load$4$2$1 state;
                    label31: {
                        if (cont instanceof HomeFeedViewModel$loadData$1$invokeSuspend$$inlined$load$4$2$1) {
                            state = (HomeFeedViewModel$loadData$1$invokeSuspend$$inlined$load$4$2$1) cont;
                            if ((state.label & Integer.MIN_VALUE) != 0) {
                                state.label -= Integer.MIN_VALUE;
                                break label31;
                            }
                        }

                        state = new HomeFeedViewModel$loadData$1$invokeSuspend$$inlined$load$4$2$1(this, cont);
                    }

                    Object result = state.result;
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    switch (state.label) {
                        case 0:
                            ResultKt.throwOnFailure(result);
                            Object decoded = DataRepository.objectMapper.readValue((String) value, typeReference);
                            state.label = 1;
                            // A value returned by the collector other than the suspension marker
                            // is ignored. Only identity with the marker decides between returning
                            // at once and finishing with Unit.
                            if (collector.emit(decoded, state) == suspended) {
                                return suspended;
                            }
                            break;
                        case 1:
                            ResultKt.throwOnFailure(result);
                            break;
                        default:
                            throw new IllegalStateException(stateError);
                    }
                    return Unit.INSTANCE;
                }
                // Variant 8 parses with readValue, using
                // HomeFeedViewModel$loadData$1$invokeSuspend$$inlined$load$8$3$2$1 as its state
                // object.
                case 8: {
                    // Compiler sketch:
                    // 1. reuse the continuation if it is this call's own state machine being resumed
                    // 2. otherwise create a fresh one
                    HomeFeedViewModel$loadData$1$invokeSuspend$$inlined$load$8$3$2$1 state;
                    label31: {
                        if (cont instanceof HomeFeedViewModel$loadData$1$invokeSuspend$$inlined$load$8$3$2$1) {
                            state = (HomeFeedViewModel$loadData$1$invokeSuspend$$inlined$load$8$3$2$1) cont;
                            if ((state.label & Integer.MIN_VALUE) != 0) {
                                state.label -= Integer.MIN_VALUE;
                                break label31;
                            }
                        }

                        state = new HomeFeedViewModel$loadData$1$invokeSuspend$$inlined$load$8$3$2$1(this, cont);
                    }

                    Object result = state.result;
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    switch (state.label) {
                        case 0:
                            ResultKt.throwOnFailure(result);
                            // A parse failure here propagates through the catch at the end, so the
                            // downstream collector never sees a partly decoded value.
                            Object decoded = DataRepository.objectMapper.readValue((String) value, typeReference);
                            state.label = 1;
                            if (collector.emit(decoded, state) == suspended) {
                                return suspended;
                            }
                            break;
                        case 1:
                            ResultKt.throwOnFailure(result);
                            break;
                        default:
                            throw new IllegalStateException(stateError);
                    }
                    return Unit.INSTANCE;
                }
                // Variant 9 parses with readValue, with
                // NewMeetingRepository$loadParticipants$$inlined$load$default$10$3$2$1 as its
                // state object.
                case 9: {
                    // Compiler sketch:
                    // 1. reuse the continuation if it is this call's own state machine being resumed
                    // 2. otherwise create a fresh one
                    NewMeetingRepository$loadParticipants$$inlined$load$default$10$3$2$1 state;
                    label31: {
                        if (cont instanceof NewMeetingRepository$loadParticipants$$inlined$load$default$10$3$2$1) {
                            state = (NewMeetingRepository$loadParticipants$$inlined$load$default$10$3$2$1) cont;
                            if ((state.label & Integer.MIN_VALUE) != 0) {
                                state.label -= Integer.MIN_VALUE;
                                break label31;
                            }
                        }

                        state = new NewMeetingRepository$loadParticipants$$inlined$load$default$10$3$2$1(this, cont);
                    }

                    Object result = state.result;
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    switch (state.label) {
                        case 0:
                            // On a first pass result is whatever the new state object holds, and
                            // throwOnFailure lets it through unless it is a failure.
                            ResultKt.throwOnFailure(result);
                            Object decoded = DataRepository.objectMapper.readValue((String) value, typeReference);
                            state.label = 1;
                            if (collector.emit(decoded, state) == suspended) {
                                return suspended;
                            }
                            break;
                        case 1:
                            ResultKt.throwOnFailure(result);
                            break;
                        default:
                            throw new IllegalStateException(stateError);
                    }
                    return Unit.INSTANCE;
                }
                // Variant 10 parses with readValue, keeping its state in
                // NewMeetingRepository$loadParticipants$$inlined$load$default$4$2$1.
                case 10: {
                    // Compiler sketch:
                    // 1. reuse the continuation if it is this call's own state machine being resumed
                    // 2. otherwise create a fresh one
                    NewMeetingRepository$loadParticipants$$inlined$load$default$4$2$1 state;
                    label31: {
                        if (cont instanceof NewMeetingRepository$loadParticipants$$inlined$load$default$4$2$1) {
                            state = (NewMeetingRepository$loadParticipants$$inlined$load$default$4$2$1) cont;
                            if ((state.label & Integer.MIN_VALUE) != 0) {
                                state.label -= Integer.MIN_VALUE;
                                break label31;
                            }
                        }

                        state = new NewMeetingRepository$loadParticipants$$inlined$load$default$4$2$1(this, cont);
                    }

                    Object result = state.result;
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    switch (state.label) {
                        case 0:
                            ResultKt.throwOnFailure(result);
                            Object decoded = DataRepository.objectMapper.readValue((String) value, typeReference);
                            state.label = 1;
                            if (collector.emit(decoded, state) == suspended) {
                                return suspended;
                            }
                            break;
                        case 1:
                            ResultKt.throwOnFailure(result);
                            break;
                        default:
                            throw new IllegalStateException(stateError);
                    }
                    return Unit.INSTANCE;
                }
                // Variant 11, the last readValue variant, uses
                // NewMeetingRepository$loadParticipants$$inlined$load$default$8$3$2$1. Every
                // variant from here on maps with convertValue.
                case 11: {
                    // Compiler sketch:
                    // 1. reuse the continuation if it is this call's own state machine being resumed
                    // 2. otherwise create a fresh one
                    NewMeetingRepository$loadParticipants$$inlined$load$default$8$3$2$1 state;
                    label31: {
                        if (cont instanceof NewMeetingRepository$loadParticipants$$inlined$load$default$8$3$2$1) {
                            state = (NewMeetingRepository$loadParticipants$$inlined$load$default$8$3$2$1) cont;
                            if ((state.label & Integer.MIN_VALUE) != 0) {
                                state.label -= Integer.MIN_VALUE;
                                break label31;
                            }
                        }

                        state = new NewMeetingRepository$loadParticipants$$inlined$load$default$8$3$2$1(this, cont);
                    }

                    Object result = state.result;
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    switch (state.label) {
                        case 0:
                            ResultKt.throwOnFailure(result);
                            Object decoded = DataRepository.objectMapper.readValue((String) value, typeReference);
                            state.label = 1;
                            if (collector.emit(decoded, state) == suspended) {
                                return suspended;
                            }
                            break;
                        case 1:
                            // If the downstream emit ended with an exception after suspending, it
                            // is thrown here on resumption and leaves through the catch.
                            ResultKt.throwOnFailure(result);
                            break;
                        default:
                            throw new IllegalStateException(stateError);
                    }
                    return Unit.INSTANCE;
                }
                // Variant 12 maps with convertValue, keeping its state in
                // NewMeetingRepository$loadPossibleLocations$$inlined$executeAppScriptFlow$default$2$2$1.
                case 12: {
                    // Compiler sketch:
                    // 1. reuse the continuation if it is this call's own state machine being resumed
                    // 2. otherwise create a fresh one
                    NewMeetingRepository$loadPossibleLocations$$inlined$executeAppScriptFlow$default$2$2$1 state;
                    label31: {
                        if (cont instanceof NewMeetingRepository$loadPossibleLocations$$inlined$executeAppScriptFlow$default$2$2$1) {
                            state = (NewMeetingRepository$loadPossibleLocations$$inlined$executeAppScriptFlow$default$2$2$1) cont;
                            if ((state.label & Integer.MIN_VALUE) != 0) {
                                state.label -= Integer.MIN_VALUE;
                                break label31;
                            }
                        }

                        state = new NewMeetingRepository$loadPossibleLocations$$inlined$executeAppScriptFlow$default$2$2$1(this, cont);
                    }

                    Object result = state.result;
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    switch (state.label) {
                        case 0:
                            ResultKt.throwOnFailure(result);
                            result = DataRepository.objectMapper.convertValue(value, this.typeReference);
                            state.label = 1;
                            if (collector.emit(result, state) == suspended) {
                                return suspended;
                            }
                            break;
                        case 1:
                            ResultKt.throwOnFailure(result);
                            break;
                        default:
                            throw new IllegalStateException(stateError);
                    }
                    return Unit.INSTANCE;
                }
                // Variant 13 maps with convertValue, using
                // NewMeetingRepository$performSearchOnServer$2$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1
                // as its state object.
                case 13: {
                    // Compiler sketch:
                    // 1. reuse the continuation if it is this call's own state machine being resumed
                    // 2. otherwise create a fresh one
                    NewMeetingRepository$performSearchOnServer$2$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1 state;
                    label31: {
                        if (cont instanceof NewMeetingRepository$performSearchOnServer$2$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1) {
                            state = (NewMeetingRepository$performSearchOnServer$2$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1) cont;
                            if ((state.label & Integer.MIN_VALUE) != 0) {
                                state.label -= Integer.MIN_VALUE;
                                break label31;
                            }
                        }

                        state = new NewMeetingRepository$performSearchOnServer$2$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1(this, cont);
                    }

                    Object result = state.result;
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    switch (state.label) {
                        case 0:
                            ResultKt.throwOnFailure(result);
                            result = DataRepository.objectMapper.convertValue(value, this.typeReference);
                            state.label = 1;
                            if (collector.emit(result, state) == suspended) {
                                return suspended;
                            }
                            break;
                        case 1:
                            ResultKt.throwOnFailure(result);
                            break;
                        default:
                            throw new IllegalStateException(stateError);
                    }
                    return Unit.INSTANCE;
                }
                // Variant 14 maps with convertValue, using
                // ScannerViewModel$handleDismissBottomSheet$3$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1.
                case 14: {
                    // Compiler sketch:
                    // 1. reuse the continuation if it is this call's own state machine being resumed
                    // 2. otherwise create a fresh one
                    ScannerViewModel$handleDismissBottomSheet$3$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1 state;
                    label31: {
                        if (cont instanceof ScannerViewModel$handleDismissBottomSheet$3$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1) {
                            state = (ScannerViewModel$handleDismissBottomSheet$3$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1) cont;
                            if ((state.label & Integer.MIN_VALUE) != 0) {
                                state.label -= Integer.MIN_VALUE;
                                break label31;
                            }
                        }

                        state = new ScannerViewModel$handleDismissBottomSheet$3$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1(this, cont);
                    }

                    Object result = state.result;
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    switch (state.label) {
                        case 0:
                            ResultKt.throwOnFailure(result);
                            result = DataRepository.objectMapper.convertValue(value, this.typeReference);
                            state.label = 1;
                            if (collector.emit(result, state) == suspended) {
                                return suspended;
                            }
                            break;
                        case 1:
                            ResultKt.throwOnFailure(result);
                            break;
                        default:
                            throw new IllegalStateException(stateError);
                    }
                    return Unit.INSTANCE;
                }
                // Variant 15 maps with convertValue, using
                // QRScanHandler$handleScan_gIAlu_s$lambda$2$$inlined$executeAppScriptFlow$default$2$2$1
                // as its state object.
                case 15: {
                    // Compiler sketch:
                    // 1. reuse the continuation if it is this call's own state machine being resumed
                    // 2. otherwise create a fresh one
                    QRScanHandler$handleScan_gIAlu_s$lambda$2$$inlined$executeAppScriptFlow$default$2$2$1 state;
                    label31: {
                        if (cont instanceof QRScanHandler$handleScan_gIAlu_s$lambda$2$$inlined$executeAppScriptFlow$default$2$2$1) {
                            state = (QRScanHandler$handleScan_gIAlu_s$lambda$2$$inlined$executeAppScriptFlow$default$2$2$1) cont;
                            if ((state.label & Integer.MIN_VALUE) != 0) {
                                state.label -= Integer.MIN_VALUE;
                                break label31;
                            }
                        }

                        state = new QRScanHandler$handleScan_gIAlu_s$lambda$2$$inlined$executeAppScriptFlow$default$2$2$1(this, cont);
                    }

                    Object result = state.result;
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    switch (state.label) {
                        case 0:
                            ResultKt.throwOnFailure(result);
                            result = DataRepository.objectMapper.convertValue(value, this.typeReference);
                            state.label = 1;
                            if (collector.emit(result, state) == suspended) {
                                return suspended;
                            }
                            break;
                        case 1:
                            ResultKt.throwOnFailure(result);
                            break;
                        default:
                            throw new IllegalStateException(stateError);
                    }
                    return Unit.INSTANCE;
                }
                // Variant 16, the last numbered case, maps with convertValue, using
                // UniversalCaptureRepository$sendProspectTextData_yxL6bBk$lambda$15$$inlined$executeAppScriptFlow$default$2$2$1.
                case 16: {
                    // Compiler sketch:
                    // 1. reuse the continuation if it is this call's own state machine being resumed
                    // 2. otherwise create a fresh one
                    UniversalCaptureRepository$sendProspectTextData_yxL6bBk$lambda$15$$inlined$executeAppScriptFlow$default$2$2$1 state;
                    label31: {
                        if (cont instanceof UniversalCaptureRepository$sendProspectTextData_yxL6bBk$lambda$15$$inlined$executeAppScriptFlow$default$2$2$1) {
                            state = (UniversalCaptureRepository$sendProspectTextData_yxL6bBk$lambda$15$$inlined$executeAppScriptFlow$default$2$2$1) cont;
                            if ((state.label & Integer.MIN_VALUE) != 0) {
                                state.label -= Integer.MIN_VALUE;
                                break label31;
                            }
                        }

                        state = new UniversalCaptureRepository$sendProspectTextData_yxL6bBk$lambda$15$$inlined$executeAppScriptFlow$default$2$2$1(this, cont);
                    }

                    Object result = state.result;
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    switch (state.label) {
                        case 0:
                            ResultKt.throwOnFailure(result);
                            result = DataRepository.objectMapper.convertValue(value, this.typeReference);
                            state.label = 1;
                            if (collector.emit(result, state) == suspended) {
                                return suspended;
                            }
                            break;
                        case 1:
                            ResultKt.throwOnFailure(result);
                            break;
                        default:
                            throw new IllegalStateException(stateError);
                    }
                    return Unit.INSTANCE;
                }
                // The default branch serves every variant not listed above, including negative
                // numbers and anything from 17 up. It maps with convertValue through
                // ProspectsRepository$sendImage_0E7RQCE$lambda$8$$inlined$executeAppScriptFlow$default$2$2$1,
                // so an unexpected variant still decodes rather than failing.
                default: {
                    // Compiler sketch:
                    // 1. reuse the continuation if it is this call's own state machine being resumed
                    // 2. otherwise create a fresh one
                    ProspectsRepository$sendImage_0E7RQCE$lambda$8$$inlined$executeAppScriptFlow$default$2$2$1 state;
                    label31: {
                        if (cont instanceof ProspectsRepository$sendImage_0E7RQCE$lambda$8$$inlined$executeAppScriptFlow$default$2$2$1) {
                            state = (ProspectsRepository$sendImage_0E7RQCE$lambda$8$$inlined$executeAppScriptFlow$default$2$2$1) cont;
                            if ((state.label & Integer.MIN_VALUE) != 0) {
                                state.label -= Integer.MIN_VALUE;
                                break label31;
                            }
                        }

                        state = new ProspectsRepository$sendImage_0E7RQCE$lambda$8$$inlined$executeAppScriptFlow$default$2$2$1(this, cont);
                    }

                    Object result = state.result;
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    switch (state.label) {
                        case 0:
                            ResultKt.throwOnFailure(result);
                            // With no cast, this line accepts any value type; a String value is
                            // handed to convertValue as is rather than parsed with readValue.
                            result = DataRepository.objectMapper.convertValue(value, this.typeReference);
                            state.label = 1;
                            if (collector.emit(result, state) == suspended) {
                                return suspended;
                            }
                            break;
                        case 1:
                            ResultKt.throwOnFailure(result);
                            break;
                        default:
                            throw new IllegalStateException(stateError);
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // The caught throwable is thrown again as the same object, neither wrapped nor logged.
            // Callers see its exact type, including a cancellation raised downstream and checked
            // Jackson exceptions that emit does not declare.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable (e.g. Jackson's checked exceptions) without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast is not checked at run time and any Throwable is thrown as it
        // is. The method never returns; its RuntimeException return type exists only so the caller
        // can write throw rethrow(thrown), which ends that path for Java's flow analysis.
        throw (T) thrown;
    }
}
