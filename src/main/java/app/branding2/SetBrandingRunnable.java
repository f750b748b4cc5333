/*
 * Wraps one of six SetBrandingDialog UI steps as a Runnable. An action code fixed at construction
 * picks the step, so it can be handed to anything that executes Runnables.
 */
package app.branding2;

import com.prirero.android.branding.set.SetBrandingDialog;

public final class SetBrandingRunnable implements Runnable {
    // Selects which dialog action run() performs.
    public final int action;
    public final SetBrandingDialog dialog;

    /**
     * The dialog comes first and the action code second, the reverse of the field order.
     */
    public SetBrandingRunnable(SetBrandingDialog setBrandingDialog, int i) {
        this.action = i;
        this.dialog = setBrandingDialog;
    }

    @Override
    public final void run() {
        int action = this.action;
        SetBrandingDialog setBrandingDialog = this.dialog;
        // Codes 0 to 4 hide input, disable buttons, show progress, hide progress and enable
        // buttons. Every other code, not just 5, shows the input text, so a mistyped code quietly
        // becomes showInputText.
        switch (action) {
            case 0:
                SetBrandingDialog.runHideInputText(setBrandingDialog);
                return;
            case 1:
                SetBrandingDialog.runDisableButtons(setBrandingDialog);
                return;
            case 2:
                SetBrandingDialog.runShowProgressBar(setBrandingDialog);
                return;
            case 3:
                SetBrandingDialog.runHideProgressBar(setBrandingDialog);
                return;
            case 4:
                SetBrandingDialog.runEnableButtons(setBrandingDialog);
                return;
            default:
                SetBrandingDialog.runShowInputText(setBrandingDialog);
                return;
        }
    }
}
