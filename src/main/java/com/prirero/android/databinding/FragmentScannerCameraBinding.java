/*
 * Binds the fragment_scanner_camera layout, a FrameLayout root holding a camera PreviewView, to
 * final fields. inflate builds the tree and passes its root to bind, which requires the preview
 * view and exposes the root both through getRoot and as cameraSurfaceFrame.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;

import com.jnj.prirero.events.R;

import text.StringTable;

import views.ViewFinder;

public final class FragmentScannerCameraBinding {
  private final FrameLayout rootView;

  public final PreviewView cameraPreviewView;

  public final FrameLayout cameraSurfaceFrame;

  private FragmentScannerCameraBinding(FrameLayout rootView,
      PreviewView cameraPreviewView, FrameLayout cameraSurfaceFrame) {
    this.rootView = rootView;
    this.cameraPreviewView = cameraPreviewView;
    this.cameraSurfaceFrame = cameraSurfaceFrame;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentScannerCameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, the root is added after inflation, and parent must then be
   * non-null.
   */
  public static FragmentScannerCameraBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scanner_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one child to look up, the error is raised inline and no tracking variable or labeled
   * block is needed.
   */
  public static FragmentScannerCameraBinding bind(View rootView) {
    PreviewView cameraPreviewView = (PreviewView) ViewFinder.findViewByIdRecursive(R.id.cameraPreviewView, rootView);
    if (cameraPreviewView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.cameraPreviewView);
      throw new NullPointerException(StringTable.get(3086).concat(missingId));
    }

    // cameraSurfaceFrame is the root itself; a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout cameraSurfaceFrame = (FrameLayout) rootView;

    return new FragmentScannerCameraBinding((FrameLayout) rootView, cameraPreviewView,
        cameraSurfaceFrame);
  }
}
