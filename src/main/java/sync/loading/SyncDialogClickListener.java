/*
 * Click listener for the pre-permission dialog that forwards the dialog and the clicked button to
 * a static SyncFragment handler chosen by type.
 */
package sync.loading;

import android.content.DialogInterface;

import com.prirero.android.fragments.sync.SyncFragment;

public final class SyncDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final SyncFragment fragment;

    public SyncDialogClickListener(SyncFragment syncFragment, int i) {
        this.type = i;
        this.fragment = syncFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Type 0 is accept, and every other value, for example 1, routes to cancel.
        switch (this.type) {
            case 0:
                SyncFragment.onPrePermissionDialogAccepted(this.fragment, dialogInterface, i);
                return;
            default:
                SyncFragment.onPrePermissionDialogCancelled(this.fragment, dialogInterface, i);
                return;
        }
    }
}
