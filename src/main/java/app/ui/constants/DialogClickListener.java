package app.ui.constants;

import android.content.DialogInterface;

import com.prirero.android.activation.accountlogin.create.presentation.ActivationAccountCreateFragment;
import com.prirero.android.activation.accountlogin.resetpassword.presentation.ActivationAccountResetPasswordFragment;
import com.prirero.android.dialogs.EditAnnotationDialog;
import com.prirero.android.dialogs.YesNoDialog;

/**
 * Kind 0 only dismisses the dialog. Kinds 1 to 3, 5 and 6 pass dialog and which to a static
 * handler. Kinds 4 and 9 and any other value are the empty listeners of the simple dialog and the
 * block/unblock cancel buttons, so out-of-range kinds never fail.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.kind) {
            case 0:
                // DialogHelper uses this kind for the save-error OK button.
                dialog.dismiss();
                return;
            case 1:
                ActivationAccountCreateFragment.onDialogClick(dialog, which);
                // break and return behave the same here, because nothing follows the switch.
                break;
            case 2:
                ActivationAccountResetPasswordFragment.onDialogClick(dialog, which);
                break;
            case 3:
                EditAnnotationDialog.dispatchNoOpClick(dialog, which);
                break;
            case 4:
                break;
            case 5:
                YesNoDialog.dispatchIgnoreYes(dialog, which);
                break;
            case 6:
                YesNoDialog.dispatchIgnoreNo(dialog, which);
                break;
            case 7:
            case 8:
                // AlertDialogFragment's buttons only dismiss the dialog.
                dialog.dismiss();
                break;
            case 9:
                break;
            default:
        }

    }
}
