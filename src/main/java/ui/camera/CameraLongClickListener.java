/*
 * Long-click listener that hands the fragment, the camera view binding and the pressed view to
 * CameraDialogFragment.onBindingLongClick.
 */
package ui.camera;

import android.view.View;

import com.prirero.android.databinding.FragmentFeedCameraBinding;
import com.prirero.android.fragments.dialogs.feed.CameraDialogFragment;

public final class CameraLongClickListener
implements View.OnLongClickListener {
    public final CameraDialogFragment fragment;
    public final FragmentFeedCameraBinding binding;

    public CameraLongClickListener(FragmentFeedCameraBinding fragmentFeedCameraBinding, CameraDialogFragment cameraDialogFragment) {
        this.fragment = cameraDialogFragment;
        this.binding = fragmentFeedCameraBinding;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The handler's boolean is returned directly and tells Android whether the long click was
        // consumed.
        return CameraDialogFragment.onBindingLongClick(this.fragment, this.binding, view);
    }
}
