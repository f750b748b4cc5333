/*
 * Adapts FingerprintDialog's two click methods to View.OnClickListener and forwards the clicked
 * view unchanged. The kind given at construction fixes which method every click reaches.
 */
package app.fingerprint;

import android.view.View;

import com.prirero.android.lock.app.fingerprint.FingerprintDialog;

/**
 * One listener serves two buttons. kind 0 calls onCancelClick; any other value calls
 * onUseMasterPasswordClick.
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
                fingerprintDialog.onCancelClick(view);
                break;
            default:
                fingerprintDialog.onUseMasterPasswordClick(view);
                break;
        }
    }
}
