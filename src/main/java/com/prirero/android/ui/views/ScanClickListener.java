/*
 * Forwards a click to one of two static ScanFragmentView handlers, picked by the selector given at
 * construction, along with the stored fragment view.
 */
package com.prirero.android.ui.views;

import android.view.View;

public final class ScanClickListener implements View.OnClickListener {

    public final int selector;

    public final ScanFragmentView fragmentView;

    public ScanClickListener(ScanFragmentView view, int selector) {
        this.selector = selector;
        this.fragmentView = view;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 toggles to the QR screen; any other value shows the camera instead.
        switch (selector) {
            case 0 :
                ScanFragmentView.toggleCameraAndShowQrScreen(fragmentView, view);
                return;

            default :
                ScanFragmentView.showCameraAndHideQrScreen(fragmentView, view);
                break;
        }
    }
 }
