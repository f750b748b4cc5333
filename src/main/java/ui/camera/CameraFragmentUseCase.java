/*
 * Subclass that only keeps a reference to a CameraDialogFragment. Apart from the superclass's
 * no-argument constructor, it adds no behaviour of its own.
 */
package ui.camera;

import androidx.camera.core.o0_2;

import com.prirero.android.fragments.dialogs.feed.CameraDialogFragment;

public final class CameraFragmentUseCase
extends o0_2 {
    public final CameraDialogFragment fragment;

    public CameraFragmentUseCase(CameraDialogFragment cameraDialogFragment) {
        super();
        this.fragment = cameraDialogFragment;
    }
}
