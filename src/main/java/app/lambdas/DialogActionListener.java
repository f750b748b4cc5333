/*
 * Routes a dialog button click to one of four handlers, chosen by the integer kind given at
 * construction. The target and payload are stored untyped and only cast inside onClick, so they
 * must match the kind. Kind 3 needs a NoteNavUi and a String. Kind 2 needs an EditAnnotationDialog
 * and a FastRenderingEditText. Kind 0 needs a PrireRoActivity and a permission String.
 */
package app.lambdas;

import android.content.DialogInterface;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.dialogs.EditAnnotationDialog;
import com.prirero.android.notes.NoteNavUi;
import com.prirero.android.ui.views.ConversationDetailsFragmentView;
import com.prirero.android.ui.views.FastRenderingEditText.FastRenderingEditText;

public final class DialogActionListener implements android.content.DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DialogActionListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Object a1 = this.target;
        Object a2 = this.payload;
        switch(kind) {
            case 3 : {
                NoteNavUi.onDialogClick((NoteNavUi)a1, (String)a2, dialog, which);
                return;
            }
            case 2 : {
                EditAnnotationDialog.dispatchOkClick((EditAnnotationDialog)a1, (FastRenderingEditText)a2, dialog, which);
                return;
            }
            case 0: {
                PrireRoActivity activity = (PrireRoActivity)a1;
                String permission = (String)a2;
                // Kind 0 ignores which button was pressed and launches the activity's content
                // launcher with the permission string.
                activity.contentLauncherHolder.launch(permission);
                return;
            }
            // Any kind other than 0, 2 or 3 lands here, so the target must be a
            // ConversationDetailsFragmentView; a mismatched target fails with a
            // ClassCastException.
            default: {
                ConversationDetailsFragmentView.onDialogClick((ConversationDetailsFragmentView)a1, (String)a2, dialog, which);
                return;
            }
        }
    }
}
