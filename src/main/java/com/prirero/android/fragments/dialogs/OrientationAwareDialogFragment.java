/*
 * Base dialog fragment that looks up the default display on creation and runs a
 * DialogOrientationListener only while resumed, enabling it in onResume and disabling it in
 * onPause. Subclasses implement onRotation to receive the compensated angle.
 */
package com.prirero.android.fragments.dialogs;

import android.os.Bundle;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import app.i18n.OrientationTracker;

import text.StringTable;

public abstract class OrientationAwareDialogFragment extends DialogFragment {
    /**
     * Set in onCreate; the listener reads it on each rotation change, so it must exist before
     * onResume first enables the listener.
     */
    protected Display display;
    protected OrientationTracker orientationListener;

    public int getRotationCompensation(int rotation) {
        // Maps an angle to its counter-rotation: 90 gives 270, which is reported as -90; 180 gives
        // 180; and 0 gives 0 because 360 % 360 is 0. Java's % keeps the sign, so an input above
        // 360 yields a negative value, as 450 gives -90.
        int compensation = (360 - rotation) % 360;
        return compensation == 270 ? -90 : compensation;
    }

    public abstract void onRotation(int rotation);

    @Override
    // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.display = ((WindowManager)getActivity().getSystemService(StringTable.get(1853))).getDefaultDisplay();
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        OrientationEventListener listener = this.orientationListener;
        if (listener != null) {
            listener.disable();
        }
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Created on the first resume and kept afterwards, so later resumes re-enable the same
        // listener that onPause disabled.
        if (this.orientationListener == null) {
            this.orientationListener = new DialogOrientationListener(this, getActivity());
        }
        this.orientationListener.enable();
    }
}
