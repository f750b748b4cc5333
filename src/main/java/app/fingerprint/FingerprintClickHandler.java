package app.fingerprint;

import android.view.View;

import com.prirero.android.lock.app.fingerprint.FingerprintDialog;

/**
 * One listener serves two buttons. kind 0 calls onPrimaryClick; any other value calls
 * onSecondaryClick.
 */
public final class FingerprintClickHandler implements View.OnClickListener {
    public final int kind;
    public final FingerprintDialog dialog;

    public FingerprintClickHandler(FingerprintDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        FingerprintDialog fingerprintDialog = this.dialog;
        switch (i) {
            case 0:
                FingerprintDialog.onPrimaryClick(fingerprintDialog, view);
                break;
            default:
                FingerprintDialog.onSecondaryClick(fingerprintDialog, view);
                break;
        }
    }
}
