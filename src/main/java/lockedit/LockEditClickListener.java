/*
 * Forwards a tap on one of the password-change dialog's buttons to the dialog's user-action
 * listener.
 */
package lockedit;

import android.view.View;

import com.prirero.android.lock.app.edit.EditLockDialog;

/** The OK (0) or cancel (1) button of the password-change dialog. */
public final class LockEditClickListener implements View.OnClickListener {
    private final EditLockDialog dialog;
    private final int button;

    public LockEditClickListener(EditLockDialog dialog, int button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // Any button value other than 0 cancels.
        if (button == 0) {
            // Reads the three fields' text at tap time, in the order old, new, confirmation, which
            // matches onConfirm's parameters.
            dialog.userActionListener.onConfirm(dialog.oldPasswordTextInputEditText.getText().toString(),
                    dialog.newPasswordTextInputEditText.getText().toString(),
                    dialog.newPasswordConfirmTextInputEditText.getText().toString());
        } else {
            dialog.userActionListener.onCancel();
        }
    }
}
