/*
 * Binds the scanner bottom sheet: a ConstraintLayout root that doubles as the sheet frame, with a
 * scroll view, close button, header, a top line and two fragment containers. inflate inflates
 * unattached, optionally adds to the parent, and calls bind. bind takes the frame straight from
 * the root, then looks up the remaining six children in order, throwing with the resource name of
 * the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class BottomSheetScannerBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it comes from the root cast in bind, not from a lookup.
   */
  public final ConstraintLayout bottomSheetFrame;

  public final NestedScrollView bottomSheetNestedScrollView;

  public final ImageButton closeSheetButton;

  public final FrameLayout header;

  /**
   * nav and webviewNav are FragmentContainerView hosts; the holder only references them and does
   * not place fragments.
   */
  public final FragmentContainerView nav;

  public final View topLineView;

  public final FragmentContainerView webviewNav;

  private BottomSheetScannerBinding(ConstraintLayout rootView,
      ConstraintLayout bottomSheetFrame,
      NestedScrollView bottomSheetNestedScrollView, ImageButton closeSheetButton,
      FrameLayout header, FragmentContainerView nav, View topLineView,
      FragmentContainerView webviewNav) {
    this.rootView = rootView;
    this.bottomSheetFrame = bottomSheetFrame;
    this.bottomSheetNestedScrollView = bottomSheetNestedScrollView;
    this.closeSheetButton = closeSheetButton;
    this.header = header;
    this.nav = nav;
    this.topLineView = topLineView;
    this.webviewNav = webviewNav;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BottomSheetScannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetScannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetScannerBinding bind(View rootView) {
    // The root cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before children are checked.
    ConstraintLayout bottomSheetFrame = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup; a missing header with nav also absent reports header,
      // which is checked first.
      id = R.id.bottomSheetNestedScrollView;
      NestedScrollView bottomSheetNestedScrollView = ViewFinder.findViewByIdRecursive(id, rootView);
      if (bottomSheetNestedScrollView == null) {
        break missingId;
      }

      id = R.id.closeSheetButton;
      ImageButton closeSheetButton = ViewFinder.findViewByIdRecursive(id, rootView);
      if (closeSheetButton == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewFinder.findViewByIdRecursive(id, rootView);
      if (header == null) {
        break missingId;
      }

      id = R.id.nav;
      FragmentContainerView nav = ViewFinder.findViewByIdRecursive(id, rootView);
      if (nav == null) {
        break missingId;
      }

      id = R.id.topLineView;
      View topLineView = ViewFinder.findViewByIdRecursive(id, rootView);
      if (topLineView == null) {
        break missingId;
      }

      id = R.id.webview_nav;
      FragmentContainerView webviewNav = ViewFinder.findViewByIdRecursive(id, rootView);
      if (webviewNav == null) {
        break missingId;
      }

      return new BottomSheetScannerBinding((ConstraintLayout) rootView, bottomSheetFrame,
          bottomSheetNestedScrollView, closeSheetButton, header, nav, topLineView, webviewNav);
    }
    // Turns the failing id into its resource name; getResourceName throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying a StringTable prefix and the resource name.
    throw new NullPointerException(StringTable.getString(6882).concat(missingId));
  }
}
