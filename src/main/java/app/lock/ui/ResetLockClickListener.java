/*
 * Routes a view click to one of two static handlers of the reset dialog, picked by the mode fixed
 * at construction.
 */
package app.lock.ui;

import android.view.View;

import com.prirero.android.lock.app.reset.ResetLockDialog;

public final class ResetLockClickListener implements View.OnClickListener {
    public final int mode;
    public final ResetLockDialog dialog;

    public ResetLockClickListener(ResetLockDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        switch (mode) {
            case 0:
                ResetLockDialog.sendResetEmailFromButton(dialog, v);
                return;
            // Any mode other than 0 goes to the secondary handler, so an unexpected value still
            // handles the click.
            default:
                ResetLockDialog.onSecondaryButtonClick(dialog, v);
                return;
        }
    }
}
