/*
 * Forwards an activity result to NoteNavUi according to kind. Kind 2 expects a Uri for
 * onMediaPicked, kind 3 a Boolean for onCaptureResult, and any other kind a Boolean for
 * onGalleryResultPending.
 */
package com.prirero.android.notes;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public final class NoteNavCallback implements ActivityResultCallback<Object> {
    public final NoteNavUi $ui;
    public final int $kind;

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.$kind;
        NoteNavUi ui = this.$ui;
        switch (i) {
            case 2:
                NoteNavUi.onMediaPicked(ui, (Uri) obj);
                return;
            case 3:
                NoteNavUi.onCaptureResult(ui, (Boolean) obj);
                return;
            default:
                // Every kind other than 2 and 3 lands here, so the result must be a Boolean or the
                // cast fails.
                NoteNavUi.onGalleryResultPending(ui, (Boolean) obj);
                return;
        }
    }

    public NoteNavCallback(NoteNavUi noteNavUi, int i) {
        this.$kind = i;
        this.$ui = noteNavUi;
    }
}
