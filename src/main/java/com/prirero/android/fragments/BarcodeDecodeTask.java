/*
 * Decodes barcodes from one camera preview frame in a background task. The frame is turned into
 * JPEG, decoded into a bitmap and passed to the scan fragment's barcode detector. A new code
 * switches the fragment's view to its web view and posts a UI-thread runnable. On success, the
 * task sends what=1 to the fragment's reschedule handler, the same code ScanPreviewHandler uses to
 * register the next one-shot preview callback, so frames are decoded one after another.
 */
package com.prirero.android.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.SparseArray;
import android.widget.Toast;

import com.google.android.gms.common.util.IOUtils;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import tasks.BackgroundTask;

import text.StringTable;

import java.io.ByteArrayOutputStream;

public final class BarcodeDecodeTask extends BackgroundTask {

    public final Camera camera;
    public final byte[] frameData;
    public final CameraPreviewCallback owner;

    public BarcodeDecodeTask(CameraPreviewCallback cameraPreviewCallback, byte[] data, Camera camera) {
        this.owner = cameraPreviewCallback;
        this.frameData = data;
        this.camera = camera;
    }

    @Override
    public final void doInBackground() {
        CameraPreviewCallback cameraPreviewCallback = this.owner;
        if (cameraPreviewCallback.fragment.barcodeDetector.isOperational()) {
            byte[] data = this.frameData;
            Camera.Size previewSize = this.camera.getParameters().getPreviewSize();
            int width = previewSize.width;
            int height = previewSize.height;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Format 17 is ImageFormat.NV21. The whole frame is compressed at JPEG quality 50
            // because BitmapFactory can decode JPEG, and the detector Frame below is built from a
            // Bitmap.
            new YuvImage(data, 17, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 50, byteArrayOutputStream);
            byte[] jpegBytes = byteArrayOutputStream.toByteArray();
            IOUtils.closeQuietly(byteArrayOutputStream);
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
            // decodeByteArray returns null for bytes it can't decode, and such frames are skipped
            // without detection.
            if (bitmap != null) {
                Frame frame = new Frame.Builder().setBitmap(bitmap).build();
                ScanNavFragment scanNavFragment = cameraPreviewCallback.fragment;
                SparseArray<Barcode> barcodes = scanNavFragment.barcodeDetector.detect(frame);
                if (barcodes.size() > 0) {
                    // Only the first detected barcode is used.
                    String rawValue = barcodes.valueAt(0).rawValue;
                    // A code equal to the last one, ignoring case, is skipped, so keeping the same
                    // code in view triggers it once. lastCodeScanned is dereferenced here, so it
                    // has to be non-null before the first frame.
                    if (!scanNavFragment.lastCodeScanned.equalsIgnoreCase(rawValue)) {
                        scanNavFragment.navView.setWebViewActive();
                        scanNavFragment.lastCodeScanned = rawValue;
                        // Posted to the UI thread because this method runs in the background.
                        scanNavFragment.getActivity().runOnUiThread(new FragmentRunnable(cameraPreviewCallback, 2));
                    }
                }
            }
        } else {
            // If the detector isn't operational, a short toast is shown on the UI thread and the
            // frame is not decoded.
            Activity activity = cameraPreviewCallback.fragment.getActivity();
            activity.runOnUiThread(() -> Toast.makeText(activity, StringTable.get(7529), Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public final void onSuccess() {
        super.onSuccess();
        this.owner.fragment.reschedulePreviewHandler.sendEmptyMessage(1);
    }
}
