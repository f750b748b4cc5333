/*
 * Runs a NoteNavUi action when invoked. Kind 0 calls onGalleryClicked, and any other kind calls
 * onTakePhotoClicked. The return value is Unit in both cases.
 */
package com.prirero.android.notes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoteNavSupplier implements Function0 {
    public final NoteNavUi $ui;
    public final int $kind;

    @Override
    public final Object invoke() {
        int i = this.$kind;
        NoteNavUi ui = this.$ui;
        switch (i) {
            case 0:
                NoteNavUi.onGalleryClicked(ui);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0, not only 1, triggers the photo action.
                NoteNavUi.onTakePhotoClicked(ui);
                return Unit.INSTANCE;
        }
    }

    public NoteNavSupplier(NoteNavUi noteNavUi, int i) {
        this.$kind = i;
        this.$ui = noteNavUi;
    }
}
