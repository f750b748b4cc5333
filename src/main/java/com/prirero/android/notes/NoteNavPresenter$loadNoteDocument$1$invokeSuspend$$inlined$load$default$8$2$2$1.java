/*
 * Binds a CachedResponseJsonCollector and the caller's continuation into one frame, which
 * NoteEmitFrame's invokeSuspend hands back to the collector's emit on resume.
 */
package com.prirero.android.notes;

import kotlin.coroutines.Continuation;

/** The frame of CachedResponseJsonCollector's kind 1 emit. */
public final class NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$8$2$2$1 extends NoteEmitFrame {
    public NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$8$2$2$1(CachedResponseJsonCollector collector, Continuation completion) {
        super(collector, completion);
    }
}
