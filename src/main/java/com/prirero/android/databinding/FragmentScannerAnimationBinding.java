/*
 * Binds the views of the fragment_scanner_animation layout to typed final fields. The layout has
 * four overlay views and four border views, one per side, plus a window view and its overlay, two
 * guidelines, a loading group, a progress bar with a card background, and a label. inflate builds
 * the tree and passes its root to bind. bind looks up seventeen children in a fixed order and
 * throws on the first one absent. The root must be a ConstraintLayout, and it doubles as the
 * cameraSurfaceFrame field. An instance never changes after construction.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.jnj.prirero.events.R;

import text.StringTable;

import views.ViewFinder;

public final class FragmentScannerAnimationBinding {
  /**
   * Holds the same object as cameraSurfaceFrame, typed as the root for getRoot.
   */
  private final ConstraintLayout rootView;

  public final View bottomOverlay;

  public final View bottomQrBorder;

  public final ConstraintLayout cameraSurfaceFrame;

  /**
   * Guideline is a ConstraintLayout helper that other views can be constrained to. It must still
   * exist in the tree for bind to succeed.
   */
  public final Guideline endGuideline;

  public final View leftOverlay;

  public final View leftQrBorder;

  /**
   * A ConstraintLayout Group applies visibility changes to the views it references. Those
   * references are set in the layout, not here.
   */
  public final Group loadingGroup;

  public final ProgressBar loadingProgressBar;

  public final CardView progressBackground;

  public final View qrWindow;

  public final View qrWindowOverlay;

  public final View rightOverlay;

  public final View rightQrBorder;

  public final TextView scanningLabel;

  public final Guideline startGuideline;

  public final View topOverlay;

  public final View topQrBorder;

  private FragmentScannerAnimationBinding(ConstraintLayout rootView,
      View bottomOverlay, View bottomQrBorder,
      ConstraintLayout cameraSurfaceFrame, Guideline endGuideline,
      View leftOverlay, View leftQrBorder, Group loadingGroup,
      ProgressBar loadingProgressBar, CardView progressBackground,
      View qrWindow, View qrWindowOverlay, View rightOverlay,
      View rightQrBorder, TextView scanningLabel,
      Guideline startGuideline, View topOverlay, View topQrBorder) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.bottomQrBorder = bottomQrBorder;
    this.cameraSurfaceFrame = cameraSurfaceFrame;
    this.endGuideline = endGuideline;
    this.leftOverlay = leftOverlay;
    this.leftQrBorder = leftQrBorder;
    this.loadingGroup = loadingGroup;
    this.loadingProgressBar = loadingProgressBar;
    this.progressBackground = progressBackground;
    this.qrWindow = qrWindow;
    this.qrWindowOverlay = qrWindowOverlay;
    this.rightOverlay = rightOverlay;
    this.rightQrBorder = rightQrBorder;
    this.scanningLabel = scanningLabel;
    this.startGuideline = startGuideline;
    this.topOverlay = topOverlay;
    this.topQrBorder = topQrBorder;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root gets no layout params from one.
   */
  public static FragmentScannerAnimationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. When attachToParent is true, addView attaches afterward, and a
   * null parent then throws a NullPointerException.
   */
  public static FragmentScannerAnimationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scanner_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScannerAnimationBinding bind(View rootView) {
    // "id" tracks the view being looked up so the error can name the missing one.
    int id;
    // Every break in this block lands on the throw after it, while a complete pass returns from
    // inside. So the exception always reports the first id in lookup order that was not found.
    missingId: {
      id = R.id.bottomOverlay;
      // Plain View fields take the found view without a cast, so any view type satisfies these
      // ids. Typed fields such as endGuideline throw ClassCastException if the view under that id
      // has another type.
      View bottomOverlay = ViewFinder.findViewByIdRecursive(R.id.bottomOverlay, rootView);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.bottomQrBorder;
      View bottomQrBorder = ViewFinder.findViewByIdRecursive(R.id.bottomQrBorder, rootView);
      if (bottomQrBorder == null) {
        break missingId;
      }

      // cameraSurfaceFrame is the root itself. This cast runs after the first two lookups, so a
      // root of the wrong type is reported only when both border lookups before it succeed.
      ConstraintLayout cameraSurfaceFrame = (ConstraintLayout) rootView;

      id = R.id.endGuideline;
      Guideline endGuideline = (Guideline) ViewFinder.findViewByIdRecursive(R.id.endGuideline, rootView);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.leftOverlay;
      View leftOverlay = ViewFinder.findViewByIdRecursive(R.id.leftOverlay, rootView);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.leftQrBorder;
      View leftQrBorder = ViewFinder.findViewByIdRecursive(R.id.leftQrBorder, rootView);
      if (leftQrBorder == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      Group loadingGroup = (Group) ViewFinder.findViewByIdRecursive(R.id.loadingGroup, rootView);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(R.id.loadingProgressBar, rootView);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      CardView progressBackground = (CardView) ViewFinder.findViewByIdRecursive(R.id.progressBackground, rootView);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.qrWindow;
      View qrWindow = ViewFinder.findViewByIdRecursive(R.id.qrWindow, rootView);
      if (qrWindow == null) {
        break missingId;
      }

      id = R.id.qrWindowOverlay;
      View qrWindowOverlay = ViewFinder.findViewByIdRecursive(R.id.qrWindowOverlay, rootView);
      if (qrWindowOverlay == null) {
        break missingId;
      }

      id = R.id.rightOverlay;
      View rightOverlay = ViewFinder.findViewByIdRecursive(R.id.rightOverlay, rootView);
      if (rightOverlay == null) {
        break missingId;
      }

      id = R.id.rightQrBorder;
      View rightQrBorder = ViewFinder.findViewByIdRecursive(R.id.rightQrBorder, rootView);
      if (rightQrBorder == null) {
        break missingId;
      }

      id = R.id.scanningLabel;
      TextView scanningLabel = (TextView) ViewFinder.findViewByIdRecursive(R.id.scanningLabel, rootView);
      if (scanningLabel == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewFinder.findViewByIdRecursive(R.id.startGuideline, rootView);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.topOverlay;
      View topOverlay = ViewFinder.findViewByIdRecursive(R.id.topOverlay, rootView);
      if (topOverlay == null) {
        break missingId;
      }

      id = R.id.topQrBorder;
      View topQrBorder = ViewFinder.findViewByIdRecursive(R.id.topQrBorder, rootView);
      if (topQrBorder == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as cameraSurfaceFrame.
      return new FragmentScannerAnimationBinding((ConstraintLayout) rootView, bottomOverlay,
          bottomQrBorder, cameraSurfaceFrame, endGuideline, leftOverlay, leftQrBorder,
          loadingGroup, loadingProgressBar, progressBackground, qrWindow, qrWindowOverlay,
          rightOverlay, rightQrBorder, scanningLabel, startGuideline, topOverlay, topQrBorder);
    }
    // id was set just before the lookup that failed, so its resource name identifies the view in
    // the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2614).concat(missingId));
  }
}
