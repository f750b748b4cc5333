/*
 * Forwards dialog button clicks to one of five static handlers. The mode given at construction
 * chooses the handler, and the stored target is cast to the type that handler expects.
 */
package com.pspdfkit.ui;

import android.content.DialogInterface;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.dialogs.EditAnnotationDialog;
import com.prirero.android.modules.qrscanner.ScannerCameraFragment;
import com.prirero.android.notes.NoteNavUi;
import com.prirero.android.ui.elements.PrireRoWebView;

public final class b_2 implements DialogInterface.OnClickListener {
    // Selects which target type the click is forwarded to.
    public final int a;
    public final Object b;

    public b_2(Object target, int mode) {
        this.a = mode;
        this.b = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Modes 0 to 3 go to the annotation creator, the annotation edit dialog, the scanner
        // camera fragment and the note navigation handlers; any other mode goes to the web-view
        // handler.
        switch (this.a) {
            case 0:
                AnnotationCreatorInputDialogFragment.n((AnnotationCreatorInputDialogFragment) this.b, dialogInterface, i);
                return;
            case 1:
                EditAnnotationDialog.onDialogButtonClick((EditAnnotationDialog) this.b, dialogInterface, i);
                return;
            case 2:
                ScannerCameraFragment.onDialogButtonClick((ScannerCameraFragment) this.b, dialogInterface, i);
                return;
            case 3:
                NoteNavUi.onDialogButtonClick((NoteNavUi) this.b, dialogInterface, i);
                return;
            default:
                // Here the target is cast to PrireRoActivity, not to the web view, so callers that
                // use the default mode must pass that activity.
                PrireRoWebView.onDialogButtonClick((PrireRoActivity) this.b, dialogInterface, i);
                return;
        }
    }
}
