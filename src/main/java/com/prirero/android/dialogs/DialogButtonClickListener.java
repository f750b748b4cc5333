/*
 * Handles a dialog button click by switching on the kind fixed at construction. Kind 0 treats the
 * fragment as a NewAnnotationDialog and calls its static access$000 with it. Any other kind
 * cancels the dialog that was clicked.
 */
package com.prirero.android.dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DialogFragment fragment;



    public DialogButtonClickListener(DialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // For kind 0 the stored fragment must be a NewAnnotationDialog, or the cast throws
        // ClassCastException; the which argument is not used in either branch.
        switch (this.kind) {
            case 0:
                {
                    NewAnnotationDialog newAnnotationDialog = (NewAnnotationDialog) fragment;
                    NewAnnotationDialog.access$000(newAnnotationDialog);
                    return;
                }
            default:
                {
                    dialogInterface.cancel();
                    return;
                }
        }
    }
}
