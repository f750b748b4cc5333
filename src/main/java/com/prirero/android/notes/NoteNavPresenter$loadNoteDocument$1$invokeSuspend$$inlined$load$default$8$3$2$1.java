/*
 * Keeps one suspended emit of a JsonReadingCollector; resuming goes through NoteEmitFrame's
 * invokeSuspend, which re-enters that collector's emit with this frame.
 */
package com.prirero.android.notes;

import kotlin.coroutines.Continuation;

/** The frame of JsonReadingCollector's kind 2 emit. */
public final class NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$8$3$2$1 extends NoteEmitFrame {
    public NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$8$3$2$1(JsonReadingCollector collector, Continuation completion) {
        super(collector, completion);
    }
}
