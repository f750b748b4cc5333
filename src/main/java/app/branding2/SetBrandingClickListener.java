/*
 * Adapts a SetBrandingDialog to View.OnClickListener so one class serves both dialog buttons. The
 * int given at construction picks which static dialog handler each click goes to, and the clicked
 * view is passed along.
 */
package app.branding2;

import android.view.View;

import com.prirero.android.branding.set.SetBrandingDialog;

public final class SetBrandingClickListener implements View.OnClickListener {
    // Selects which click handler onClick() calls.
    public final int action;
    public final SetBrandingDialog dialog;

    public SetBrandingClickListener(SetBrandingDialog setBrandingDialog, int i) {
        this.action = i;
        this.dialog = setBrandingDialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SetBrandingDialog setBrandingDialog = this.dialog;
        // Only action 0 reaches onOkClick; every other value, negatives included, reaches
        // onCancelClick.
        switch (action) {
            case 0:
                SetBrandingDialog.onOkClick(setBrandingDialog, view);
                return;
            default:
                SetBrandingDialog.onCancelClick(setBrandingDialog, view);
                return;
        }
    }
}
