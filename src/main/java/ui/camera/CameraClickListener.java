/*
 * Single click listener class shared by two CameraDialogFragment buttons. Mode 0 forwards the
 * fragment and clicked view to onPrimaryClick, and any other mode forwards them to
 * onSecondaryClick.
 */
package ui.camera;

import android.view.View;

import com.prirero.android.fragments.dialogs.feed.CameraDialogFragment;

public final class CameraClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, this picks which static fragment handler receives every click.
     */
    public final int mode;
    public final CameraDialogFragment fragment;

    public CameraClickListener(CameraDialogFragment cameraDialogFragment, int n) {
        this.mode = n;
        this.fragment = cameraDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                CameraDialogFragment.onPrimaryClick(this.fragment, view);
                return;
            }
            default: {
                CameraDialogFragment.onSecondaryClick(this.fragment, view);
                return;
            }
        }
    }
}
