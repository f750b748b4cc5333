/*
 * Binds the fragment_bottom_nav layout, a ConstraintLayout root that holds a BottomNavigationView
 * and a CoordinatorLayout, to typed fields. bind takes the root itself as bottomLayoutContainer.
 * It then looks up the two children in order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentBottomNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout bottomLayoutContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  private FragmentBottomNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayoutContainer,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull CoordinatorLayout snackbarContainer) {
    this.rootView = rootView;
    this.bottomLayoutContainer = bottomLayoutContainer;
    this.bottomNavigation = bottomNavigation;
    this.snackbarContainer = snackbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view; attaching is done by hand and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomNavBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Runs before id is first set, but no break comes before that assignment, so the error path
      // always has a defined id; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout bottomLayoutContainer = (ConstraintLayout) rootView;

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = (BottomNavigationView)ViewFinder.findViewByIdRecursive(R.id.bottom_navigation,rootView);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      // The layout must declare snackbarContainer as a CoordinatorLayout or a subclass, or this
      // cast fails.
      CoordinatorLayout snackbarContainer = (CoordinatorLayout)ViewFinder.findViewByIdRecursive(R.id.snackbarContainer,rootView);
      if (snackbarContainer == null) {
        break missingId;
      }

      return new FragmentBottomNavBinding((ConstraintLayout) rootView, bottomLayoutContainer,
          bottomNavigation, snackbarContainer);
    }
    // id here is bottom_navigation or snackbarContainer, the only two lookups that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(1455).concat(missingId));
  }
}
