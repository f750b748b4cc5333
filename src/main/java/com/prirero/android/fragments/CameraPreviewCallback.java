/*
 * Starts one background barcode decode for each camera preview frame it receives, and passes
 * itself so the task can reach the scan fragment.
 */
package com.prirero.android.fragments;

import android.hardware.Camera;

public final class CameraPreviewCallback implements Camera.PreviewCallback {

    public final ScanNavFragment fragment;

    public CameraPreviewCallback(ScanNavFragment scanNavFragment) {
        this.fragment = scanNavFragment;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        new BarcodeDecodeTask(this, data, camera).execute();
    }
}
