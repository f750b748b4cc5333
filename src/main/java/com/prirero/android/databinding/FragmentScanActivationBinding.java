/*
 * Binds the views of the fragment_scan_activation layout to typed final fields. inflate builds the
 * view tree and hands its root to bind. bind looks up each required child by id under that root
 * and throws on the first one it cannot find. The root must be a RelativeLayout, and the same
 * object serves as both the private rootView returned by getRoot and the public container field.
 * Once built, an instance never changes, and callers read the public fields directly.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jnj.prirero.events.R;
import com.prirero.android.camera.ui.CrosshairsView;

import text.StringTable;

import views.ViewFinder;

public final class FragmentScanActivationBinding {
  private final RelativeLayout rootView;

  public final LinearLayout cameraContainer;

  public final CrosshairsView cameraCrosshairs;

  public final RelativeLayout container;

  public final ProgressBar loadingProgressBar;

  public final ImageView qrCode;

  public final TextView scanText;

  private FragmentScanActivationBinding(RelativeLayout rootView,
      LinearLayout cameraContainer, CrosshairsView cameraCrosshairs,
      RelativeLayout container, ProgressBar loadingProgressBar,
      ImageView qrCode, TextView scanText) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.cameraCrosshairs = cameraCrosshairs;
    this.container = container;
    this.loadingProgressBar = loadingProgressBar;
    this.qrCode = qrCode;
    this.scanText = scanText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * to anything.
   */
  public static FragmentScanActivationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and attaching is done with addView afterward.
   * Passing parent still lets the inflater create layout params that suit it. If attachToParent is
   * true, parent must be non-null, or addView throws a NullPointerException.
   */
  public static FragmentScanActivationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScanActivationBinding bind(View rootView) {
    // "id" tracks the view being looked up so the error can name the missing one.
    int id;
    // Only a break reaches the throw after this block, because a full pass returns from inside it.
    // Lookups run in field order and stop at the first view not found, so later ids are never
    // checked in that case.
    missingId: {
      id = R.id.camera_container;
      LinearLayout cameraContainer = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.camera_container, rootView);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.camera_crosshairs;
      CrosshairsView cameraCrosshairs = (CrosshairsView) ViewFinder.findViewByIdRecursive(R.id.camera_crosshairs, rootView);
      if (cameraCrosshairs == null) {
        break missingId;
      }

      // The container field is the root itself, not a child that was looked up. This cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(R.id.loading_progressBar, rootView);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = (ImageView) ViewFinder.findViewByIdRecursive(R.id.qr_code, rootView);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.scan_text;
      TextView scanText = (TextView) ViewFinder.findViewByIdRecursive(R.id.scan_text, rootView);
      if (scanText == null) {
        break missingId;
      }

      // rootView and container are passed as the same object under two types.
      return new FragmentScanActivationBinding((RelativeLayout) rootView, cameraContainer,
          cameraCrosshairs, container, loadingProgressBar, qrCode, scanText);
    }
    // id still holds the lookup that failed, so the message ends with that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6833).concat(missingId));
  }
}
