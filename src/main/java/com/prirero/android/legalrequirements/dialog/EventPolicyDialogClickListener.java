/*
 * Routes the two bottom-bar clicks of EventPolicyDialog back to the dialog. Index 0, set on the
 * cancel button, calls onCancelButtonClick. Any other index (1, set on OK) calls onOkButtonClick.
 * Each call receives the clicked view.
 */
package com.prirero.android.legalrequirements.dialog;

import android.view.View;

public final class EventPolicyDialogClickListener implements View.OnClickListener {

    public final EventPolicyDialog dialog;
    public final int switchingField;

    public EventPolicyDialogClickListener(EventPolicyDialog eventPolicyDialog, int i) {
        this.switchingField = i;
        this.dialog = eventPolicyDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.switchingField;
        EventPolicyDialog eventPolicyDialog = this.dialog;
        switch (i) {
            case 0:
                EventPolicyDialog.onCancelButtonClick(eventPolicyDialog, view);
                return;
            default:
                EventPolicyDialog.onOkButtonClick(eventPolicyDialog, view);
                return;
        }
    }
}
