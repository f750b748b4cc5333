package com.pspdfkit.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

/** Stand-in for the PDF SDK (no registry here serves it): the dialog that asks for the annotation author's name. */
public class AnnotationCreatorInputDialogFragment extends DialogFragment {
    /** Back closes the dialog; other keys go on to the dialog. */
    public static boolean o(AnnotationCreatorInputDialogFragment fragment, DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            fragment.dismiss();
            return true;
        }
        return false;
    }
}
