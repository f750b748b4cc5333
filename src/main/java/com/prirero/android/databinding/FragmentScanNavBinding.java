/*
 * Binds the views of the fragment_scan_nav layout to typed final fields: camera views, two
 * image/container pairs, a progress bar and a webview container. inflate builds the tree and
 * passes its root to bind. bind requires every child to be present and throws on the first absent
 * one. The root must be a RelativeLayout and is exposed both through getRoot and as the container
 * field. An instance is built once and its fields never change.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jnj.prirero.events.R;
import com.prirero.android.camera.ui.CrosshairsView;

import text.StringTable;

import views.ViewFinder;

public final class FragmentScanNavBinding {
  private final RelativeLayout rootView;

  public final LinearLayout cameraContainer;

  public final CrosshairsView cameraCrosshairs;

  public final RelativeLayout container;

  /**
   * imageQrCode and imageQrCodeScreen are distinct views with distinct ids, and both must be
   * present for bind to succeed. The same holds for qrContainer and qrContainerScreen.
   */
  public final ImageView imageQrCode;

  public final ImageView imageQrCodeScreen;

  public final ProgressBar loadingProgressBar;

  public final LinearLayout qrContainer;

  public final LinearLayout qrContainerScreen;

  public final LinearLayout scanWebviewContainer;

  private FragmentScanNavBinding(RelativeLayout rootView,
      LinearLayout cameraContainer, CrosshairsView cameraCrosshairs,
      RelativeLayout container, ImageView imageQrCode,
      ImageView imageQrCodeScreen, ProgressBar loadingProgressBar,
      LinearLayout qrContainer, LinearLayout qrContainerScreen,
      LinearLayout scanWebviewContainer) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.cameraCrosshairs = cameraCrosshairs;
    this.container = container;
    this.imageQrCode = imageQrCode;
    this.imageQrCodeScreen = imageQrCodeScreen;
    this.loadingProgressBar = loadingProgressBar;
    this.qrContainer = qrContainer;
    this.qrContainerScreen = qrContainerScreen;
    this.scanWebviewContainer = scanWebviewContainer;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller decides where the root goes.
   */
  public static FragmentScanNavBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; if attachToParent is true, the root is added to parent afterward,
   * which throws a NullPointerException if parent is null.
   */
  public static FragmentScanNavBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScanNavBinding bind(View rootView) {
    // "id" tracks the view being looked up so the error can name the missing one.
    int id;
    // A full pass returns from inside this labeled block, so only a break reaches the throw below
    // it. Lookups run in field order, and the first null stops the pass, leaving later ids
    // unchecked.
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

      // No lookup is needed for container because it is the root cast to RelativeLayout. A root of
      // another type throws ClassCastException here, but only after both camera views have been
      // found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.image_qr_code;
      ImageView imageQrCode = (ImageView) ViewFinder.findViewByIdRecursive(R.id.image_qr_code, rootView);
      if (imageQrCode == null) {
        break missingId;
      }

      id = R.id.image_qr_code_screen;
      ImageView imageQrCodeScreen = (ImageView) ViewFinder.findViewByIdRecursive(R.id.image_qr_code_screen, rootView);
      if (imageQrCodeScreen == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(R.id.loading_progressBar, rootView);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.qr_container;
      LinearLayout qrContainer = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.qr_container, rootView);
      if (qrContainer == null) {
        break missingId;
      }

      id = R.id.qr_container_screen;
      LinearLayout qrContainerScreen = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.qr_container_screen, rootView);
      if (qrContainerScreen == null) {
        break missingId;
      }

      id = R.id.scan_webview_container;
      LinearLayout scanWebviewContainer = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.scan_webview_container, rootView);
      if (scanWebviewContainer == null) {
        break missingId;
      }

      // The root goes in twice, as the private rootView and as the public container.
      return new FragmentScanNavBinding((RelativeLayout) rootView, cameraContainer, cameraCrosshairs,
          container, imageQrCode, imageQrCodeScreen, loadingProgressBar, qrContainer,
          qrContainerScreen, scanWebviewContainer);
    }
    // id names the lookup that returned null, and its resource name is appended to the message
    // before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2379).concat(missingId));
  }
}
