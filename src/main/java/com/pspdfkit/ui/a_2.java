/*
 * Routes dialog key events to one of two dialog fragment handlers chosen by mode. The handler's
 * boolean result is returned, and it tells the dialog whether the key was consumed.
 */
package com.pspdfkit.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.fragments.dialogs.feed.CameraDialogFragment;

public final class a_2 implements DialogInterface.OnKeyListener {
    // Selects which dialog type the key event is forwarded to.
    public final int a;
    public final DialogFragment b;

    public a_2(DialogFragment dialog, int mode) {
        this.a = mode;
        this.b = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        switch (this.a) {
            case 0:
                // The stored DialogFragment is cast to the type that suits the mode, so a
                // mismatched pairing throws ClassCastException on the first key press. Any mode
                // other than 0 takes the camera branch.
                return AnnotationCreatorInputDialogFragment.o((AnnotationCreatorInputDialogFragment) this.b, dialogInterface, i, keyEvent);
            default:
                return CameraDialogFragment.onDialogKey((CameraDialogFragment) this.b, dialogInterface, i, keyEvent);
        }
    }
}
