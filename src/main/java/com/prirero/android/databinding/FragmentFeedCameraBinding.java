/*
 * Binds the fragment_feed_camera layout to typed fields: a RelativeLayout root, four ImageView
 * buttons, a camera PreviewView, a ProgressBar, a label and a nested RecordingCountdownBinding.
 * inflate always builds the tree unattached, optionally adds it to the parent, then calls bind.
 * bind looks up each id in a fixed order and stops at the first one that is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentFeedCameraBinding {
  private final RelativeLayout rootView;

  public final ImageView btnAcceptPreview;

  public final ImageView btnCapture;

  public final ImageView btnRejectPreview;

  public final ImageView btnSwitchCameras;

  /**
   * Holds a nested binding built from the view found under the llRecordingCountdown id, not the
   * raw view.
   */
  public final RecordingCountdownBinding llRecordingCountdown;

  public final PreviewView previewView;

  public final ProgressBar progressBar;

  public final TextView tvCaptureLabel;

  private FragmentFeedCameraBinding(RelativeLayout rootView, ImageView btnAcceptPreview,
      ImageView btnCapture, ImageView btnRejectPreview, ImageView btnSwitchCameras,
      RecordingCountdownBinding llRecordingCountdown, PreviewView previewView,
      ProgressBar progressBar, TextView tvCaptureLabel) {
    this.rootView = rootView;
    this.btnAcceptPreview = btnAcceptPreview;
    this.btnCapture = btnCapture;
    this.btnRejectPreview = btnRejectPreview;
    this.btnSwitchCameras = btnSwitchCameras;
    this.llRecordingCountdown = llRecordingCountdown;
    this.previewView = previewView;
    this.progressBar = progressBar;
    this.tvCaptureLabel = tvCaptureLabel;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentFeedCameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails on addView with a NullPointerException;
   * the one-argument overload passes null and false.
   */
  public static FragmentFeedCameraBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach false, inflate returns the new root instead of the parent, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_feed_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFeedCameraBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the missing view; e.g. if
    // btnCapture is absent, btnAcceptPreview was found, id equals R.id.btnCapture, and the later
    // checks never run.
    missingId: {
      id = R.id.btnAcceptPreview;
      ImageView btnAcceptPreview = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (btnAcceptPreview == null) {
        break missingId;
      }

      id = R.id.btnCapture;
      ImageView btnCapture = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnRejectPreview;
      ImageView btnRejectPreview = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (btnRejectPreview == null) {
        break missingId;
      }

      id = R.id.btnSwitchCameras;
      ImageView btnSwitchCameras = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (btnSwitchCameras == null) {
        break missingId;
      }

      id = R.id.llRecordingCountdown;
      // Kept as a plain View because it is passed to RecordingCountdownBinding.bind rather than
      // cast.
      View llRecordingCountdown = ViewFinder.findViewByIdRecursive(id, rootView);
      if (llRecordingCountdown == null) {
        break missingId;
      }
      // The nested bind runs before previewView and the rest are looked up, so anything it throws
      // surfaces ahead of those checks.
      RecordingCountdownBinding binding_llRecordingCountdown = RecordingCountdownBinding.bind(llRecordingCountdown);

      id = R.id.previewView;
      PreviewView previewView = (PreviewView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCaptureLabel;
      TextView tvCaptureLabel = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (tvCaptureLabel == null) {
        break missingId;
      }

      return new FragmentFeedCameraBinding((RelativeLayout) rootView, btnAcceptPreview, btnCapture,
          btnRejectPreview, btnSwitchCameras, binding_llRecordingCountdown, previewView,
          progressBar, tvCaptureLabel);
    }
    // The message is the looked-up prefix joined to the missing id's full resource name; a view
    // found with the wrong type fails on its cast with ClassCastException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3217).concat(missingId));
  }
}
