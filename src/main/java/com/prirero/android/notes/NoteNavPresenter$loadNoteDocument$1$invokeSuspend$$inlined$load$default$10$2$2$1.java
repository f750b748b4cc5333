/*
 * Ties a suspended CachedResponseJsonCollector emit to its caller's continuation; on resume, the
 * inherited invokeSuspend calls that collector's emit again with this frame.
 */
package com.prirero.android.notes;

import kotlin.coroutines.Continuation;

/** The frame of CachedResponseJsonCollector's kind 0 emit. */
public final class NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$10$2$2$1 extends NoteEmitFrame {
    public NoteNavPresenter$loadNoteDocument$1$invokeSuspend$$inlined$load$default$10$2$2$1(CachedResponseJsonCollector collector, Continuation completion) {
        super(collector, completion);
    }
}
