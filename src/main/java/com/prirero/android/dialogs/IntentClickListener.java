/*
 * Handles a dialog button click, chosen by the kind fixed at construction. The stored fragment and
 * object are cast to match each kind. Kinds 0 and 1 both start an activity for result from a
 * NoInternetDialog. Any other kind calls NewAnnotationDialog.access$000 and ignores the stored
 * object.
 */
package com.prirero.android.dialogs;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

public final class IntentClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DialogFragment fragment;
    /**
     * Typed as Object because callers pass different things: an Intent for kinds 0 and 1, and
     * NewAnnotationDialog passes its edit text with kind 2.
     */
    public final Object intent;



    public IntentClickListener(DialogFragment fragment, Object intent, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object intent = this.intent;
        DialogFragment fragment = this.fragment;

        // Kinds 0 and 1 run the same code with request code 27083, so the result for either one
        // comes back through the same request code.
        switch (kind) {
            case 0:
                {
                    ((NoInternetDialog) fragment).startActivityForResult((Intent) intent, 27083);

                    return;
                }
            case 1:
                {
                    ((NoInternetDialog) fragment).startActivityForResult((Intent) intent, 27083);

                    return;
                }
            default:
                {
                    // For this branch the fragment must be a NewAnnotationDialog, or the cast
                    // throws ClassCastException.
                    NewAnnotationDialog.access$000((NewAnnotationDialog) fragment);
                    return;
                }
        }
    }
}
