/*
 * Maps each value from an upstream flow to the type held in typeReference using
 * PrireRoRepository.objectMapper, then forwards the result downstream. Kinds 0, 1 and 2 cast the
 * value to String and parse it with readValue. Any other kind hands the value to convertValue, so
 * it accepts an already parsed structure instead of text. Each branch is a suspending state
 * machine with its own frame class: label 0 maps and emits, and label 1 resumes after a downstream
 * suspension. Every exception, including Jackson's checked ones, leaves emit through rethrow
 * unchanged.
 */
package com.prirero.android.notes;

import com.fasterxml.jackson.core.type.TypeReference;

import com.prirero.android.domain.PrireRoRepository;

import text.StringTable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Maps each emitted value to the given type with the shared object mapper and forwards it.
 */
public final class JsonReadingCollector implements FlowCollector {
    /**
     * Selects both the mapping call (readValue for 0 to 2, convertValue otherwise) and the frame
     * class.
     */
    public final int kind;
    public final FlowCollector collector;
    /**
     * Target type for both readValue and convertValue. As a TypeReference it can carry generic
     * parameters, such as a list's element type.
     */
    public final TypeReference typeReference;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        try {
            int kind = this.kind;
            // Used only as the text of the exception for an unknown state label.
            String message = StringTable.get(5643);
            FlowCollector collector = this.collector;
            TypeReference typeReference = this.typeReference;
            switch (kind) {
                case 0:
                    {
                        NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$10$3$2$1 frame;
                        // Reuse the caller's frame when resuming, else start a new one
                        resolveFrame: {
                            if (continuation instanceof NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$10$3$2$1) {
                                frame = (NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$10$3$2$1) continuation;
                                int label = frame.label;
                                // A sign bit on the label marks a resume. Subtracting
                                // Integer.MIN_VALUE clears it, for example 0x80000001 becomes 1.
                                if ((label & 0x80000000) != 0) {
                                    frame.label = label - Integer.MIN_VALUE;
                                    break resolveFrame;
                                }
                            }
                            frame = new NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$10$3$2$1(this,
                                    continuation);
                        }
                        Object result = frame.result;
                        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                        int label = frame.label;
                        if (label != 0) {
                            // Only labels 0 and 1 exist, so any other value fails fast.
                            if (label != 1) {
                                throw new IllegalStateException(message);
                            }
                            // On resume the mapped value has already been emitted, so this step
                            // only rethrows a downstream failure.
                            ResultKt.throwOnFailure(result);
                        } else {
                            ResultKt.throwOnFailure(result);
                            // A value that is not a String fails here with ClassCastException, so
                            // kinds 0 to 2 need an upstream of JSON text.
                            String json = (String) value;
                            // Malformed JSON or a type mismatch throws here, before the label
                            // changes, so the frame never claims to be at the resume point for a
                            // value it did not send.
                            Object readValue = PrireRoRepository.objectMapper.readValue(json, typeReference);
                            // Set just before handing off, so that a suspended downstream emit
                            // resumes this frame at label 1.
                            frame.label = 1;
                            // Suspension propagates up unchanged, and the caller later resumes
                            // through frame.
                            if (collector.emit(readValue, frame) == coroutineSuspended) {
                                return coroutineSuspended;
                            }
                        }
                        // A direct send or a finished resume both end with Unit.
                        coroutineSuspended = Unit.INSTANCE;
                        return coroutineSuspended;
                    }
                case 1:
                    {
                        // Kind 1 repeats the kind 0 steps on its own frame class.
                        NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$4$2$1 frame;
                        // Reuse the caller's frame when resuming, else start a new one
                        resolveFrame: {
                            if (continuation instanceof NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$4$2$1) {
                                frame = (NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$4$2$1) continuation;
                                int label = frame.label;
                                // Same resume check as kind 0, applied to this kind's frame class.
                                if ((label & 0x80000000) != 0) {
                                    frame.label = label - Integer.MIN_VALUE;
                                    break resolveFrame;
                                }
                            }
                            frame = new NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$4$2$1(this,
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
                            String json = (String) value;
                            // Parses with the same shared mapper and type, so the output of kind 1
                            // matches kind 0 for the same text.
                            Object readValue = PrireRoRepository.objectMapper.readValue(json, typeReference);
                            frame.label = 1;
                            if (collector.emit(readValue, frame) == coroutineSuspended) {
                                return coroutineSuspended;
                            }
                        }
                        coroutineSuspended = Unit.INSTANCE;
                        return coroutineSuspended;
                    }
                case 2:
                    {
                        // Kind 2 also parses text and differs only in its frame class.
                        NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$8$3$2$1 frame;
                        // Reuse the caller's frame when resuming, else start a new one
                        resolveFrame: {
                            if (continuation instanceof NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$8$3$2$1) {
                                frame = (NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$8$3$2$1) continuation;
                                int label = frame.label;
                                if ((label & 0x80000000) != 0) {
                                    frame.label = label - Integer.MIN_VALUE;
                                    break resolveFrame;
                                }
                            }
                            frame = new NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$8$3$2$1(this,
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
                            String json = (String) value;
                            Object readValue = PrireRoRepository.objectMapper.readValue(json, typeReference);
                            frame.label = 1;
                            // Suspension passes through as in the other kinds.
                            if (collector.emit(readValue, frame) == coroutineSuspended) {
                                return coroutineSuspended;
                            }
                        }
                        coroutineSuspended = Unit.INSTANCE;
                        return coroutineSuspended;
                    }
                default:
                    {
                        // The default kind converts the value in memory instead of parsing text.
                        NoteNavPresenter$onNoteLoaded$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1 frame;
                        // Reuse the caller's frame when resuming, else start a new one
                        resolveFrame: {
                            if (continuation instanceof NoteNavPresenter$onNoteLoaded$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1) {
                                frame = (NoteNavPresenter$onNoteLoaded$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1) continuation;
                                int label = frame.label;
                                if ((label & 0x80000000) != 0) {
                                    frame.label = label - Integer.MIN_VALUE;
                                    break resolveFrame;
                                }
                            }
                            frame = new NoteNavPresenter$onNoteLoaded$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1(this,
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
                            // convertValue accepts any value shape, for example a map of fields,
                            // and throws IllegalArgumentException when the value cannot become the
                            // target type. Like a parse failure, this happens before the label is
                            // set.
                            Object convertValue = PrireRoRepository.objectMapper.convertValue(value, typeReference);
                            frame.label = 1;
                            if (collector.emit(convertValue, frame) == coroutineSuspended) {
                                return coroutineSuspended;
                            }
                        }
                        coroutineSuspended = Unit.INSTANCE;
                        return coroutineSuspended;
                    }
            }
        } catch (Throwable throwable) {
            // Every throwable, including the state exception and Jackson's checked IOException,
            // leaves unchanged. The throw keyword only ends the path for Java, because rethrow
            // itself never returns.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the
        // original throwable, checked or not, is thrown as it is.
        throw (T) thrown;
    }

    /**
     * A kind outside 0 to 2, such as 3, selects the convertValue path.
     */
    public JsonReadingCollector(FlowCollector flowCollector, TypeReference typeReference, int i) {
        this.kind = i;
        this.collector = flowCollector;
        this.typeReference = typeReference;
    }
}
