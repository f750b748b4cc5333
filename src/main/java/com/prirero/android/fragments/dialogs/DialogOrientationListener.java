/*
 * Feeds orientation changes from OrientationTracker into the owning dialog fragment: it turns the
 * display's rotation into degrees, adds the reported orientation and passes the compensated angle
 * to onRotation.
 */
package com.prirero.android.fragments.dialogs;

import androidx.fragment.app.FragmentActivity;

import app.i18n.OrientationTracker;

public final class DialogOrientationListener extends OrientationTracker {
    public final OrientationAwareDialogFragment fragment;

    public DialogOrientationListener(OrientationAwareDialogFragment orientationAwareDialogFragment, FragmentActivity activity) {
        super(activity);
        this.fragment = orientationAwareDialogFragment;
    }

    @Override // app.i18n.OrientationTracker
    public final void onRotationChanged(int orientation) {
        OrientationAwareDialogFragment fragment = this.fragment;
        // getRotation gives 0 to 3, and values 1 to 3 become 90, 180 and 270 while 0 stays 0. For
        // example, rotation 1 with orientation 0 gives 90, which getRotationCompensation turns
        // into -90.
        int rotation = fragment.display.getRotation();
        if (rotation == 1) {
            rotation = 90;
        } else if (rotation == 2) {
            rotation = 180;
        } else if (rotation == 3) {
            rotation = 270;
        }
        fragment.onRotation(fragment.getRotationCompensation(rotation + orientation));
    }
}
