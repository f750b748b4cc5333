/*
 * Binds the fragment_scanner_nav layout to typed final fields. The fields are a nested
 * bottom-sheet binding, a camera container, a ComposeView banner, a ViewPager and a TabLayout.
 * inflate builds the tree and passes its root to bind. bind looks each child up in order and
 * throws on the first one absent. The bottom-sheet view is wrapped in its own
 * BottomSheetScannerBinding, so callers reach its children through that object. The root must be a
 * ConstraintLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jnj.prirero.events.R;

import text.StringTable;

import views.ViewFinder;

public final class FragmentScannerNavBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the view with id bottomSheet, not the view itself.
   */
  public final BottomSheetScannerBinding bottomSheet;

  public final FrameLayout cameraContainer;

  public final ComposeView offlineBanner;

  public final ViewPager pager;

  public final TabLayout tabs;

  private FragmentScannerNavBinding(ConstraintLayout rootView,
      BottomSheetScannerBinding bottomSheet, FrameLayout cameraContainer,
      ComposeView offlineBanner, ViewPager pager, TabLayout tabs) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.cameraContainer = cameraContainer;
    this.offlineBanner = offlineBanner;
    this.pager = pager;
    this.tabs = tabs;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentScannerNavBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. When attachToParent is true, parent must be non-null, since addView
   * is called on it afterward.
   */
  public static FragmentScannerNavBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scanner_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScannerNavBinding bind(View rootView) {
    // "id" tracks the view being looked up so the error can name the missing one.
    int id;
    // A complete pass returns inside this block, so reaching the code after it means a break. In
    // that case id holds the lookup that returned null.
    missingId: {
      id = R.id.bottomSheet;
      View bottomSheet = ViewFinder.findViewByIdRecursive(R.id.bottomSheet, rootView);
      if (bottomSheet == null) {
        break missingId;
      }
      // The nested bind runs as soon as the bottom sheet is found, before cameraContainer and the
      // rest are looked up. Anything it throws escapes before those later ids are checked.
      BottomSheetScannerBinding bottomSheetBinding = BottomSheetScannerBinding.bind(bottomSheet);

      id = R.id.cameraContainer;
      FrameLayout cameraContainer = (FrameLayout) ViewFinder.findViewByIdRecursive(R.id.cameraContainer, rootView);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.offlineBanner;
      ComposeView offlineBanner = (ComposeView) ViewFinder.findViewByIdRecursive(R.id.offlineBanner, rootView);
      if (offlineBanner == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewFinder.findViewByIdRecursive(R.id.pager, rootView);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewFinder.findViewByIdRecursive(R.id.tabs, rootView);
      if (tabs == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only here, after every lookup has succeeded.
      return new FragmentScannerNavBinding((ConstraintLayout) rootView, bottomSheetBinding,
          cameraContainer, offlineBanner, pager, tabs);
    }
    // The resource name of id, the first view not found, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2974).concat(missingId));
  }
}
