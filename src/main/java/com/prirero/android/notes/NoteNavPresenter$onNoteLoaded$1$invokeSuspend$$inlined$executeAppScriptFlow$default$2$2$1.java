/*
 * Keeps one suspended emit of a JsonReadingCollector; resuming goes through NoteEmitFrame's
 * invokeSuspend, which re-enters that collector's emit with this same frame.
 */
package com.prirero.android.notes;

import kotlin.coroutines.Continuation;

/** The frame of JsonReadingCollector's kind 3 emit. */
public final class NoteNavPresenter$onNoteLoaded$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1 extends NoteEmitFrame {
    public NoteNavPresenter$onNoteLoaded$1$invokeSuspend$$inlined$executeAppScriptFlow$default$2$2$1(JsonReadingCollector collector, Continuation completion) {
        super(collector, completion);
    }
}
