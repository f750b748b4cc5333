package com.pspdfkit.document.image;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the PDF SDK (no registry here serves it): the fragment that takes a photo with the
 * device camera for an image annotation.
 */
public class CameraImagePickerFragment extends Fragment {
    public static final int REQUEST_IMAGE_CAPTURE = 2134;

    /** Starts the camera app for a photo, once the camera may be used; nothing when no app can take one. */
    public static Object n(CameraImagePickerFragment fragment, Context context) {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(context.getPackageManager()) != null) {
            fragment.startActivityForResult(capture, REQUEST_IMAGE_CAPTURE);
        }
        return null;
    }
}
