/*
 * Handler that re-arms the scan fragment's one-shot camera preview callback when it receives
 * message what 1.
 */
package com.prirero.android.fragments;

import android.os.Handler;
import android.os.Message;


public final class ScanPreviewHandler extends Handler {

    public final ScanNavFragment fragment;

    public ScanPreviewHandler(ScanNavFragment scanNavFragment) {
        this.fragment = scanNavFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        ScanNavFragment scanNavFragment = this.fragment;
        // Messages are ignored when the fragment is inactive or its nav view is null, which ends
        // the frame-by-frame loop. Other message codes do nothing.
        if (scanNavFragment.navView != null && scanNavFragment.isFragmentActive && message.what == 1) {
            scanNavFragment.navView.setOneShotPreviewCallback(scanNavFragment.qrCodeReaderCallback);
        }
    }
}
