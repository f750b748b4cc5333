/*
 * Binds the activity_prirero layout. The inflate overloads inflate it and pass the root to bind.
 * bind finds the bottom navigation container, the in-app notification coordinator, the main
 * constraint layout and the watermark view, in that order. The first absent id stops the search
 * and is reported by resource name in a NullPointerException. The binding keeps no other state.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.prirero.android.ui.elements.DiagnosticListenerLayout;

import text.StringTable;

/**
 * Typed holders for the activity_prirero views. The watermark is exposed as its own nested binding.
 */
public final class ActivityPrireroBinding {
  @NonNull
  private final DiagnosticListenerLayout rootView;

  @NonNull
  public final DiagnosticListenerLayout activityContainer;

  @NonNull
  public final FragmentContainerView flBottomNavigation;

  @NonNull
  public final CoordinatorLayout inAppNotificationCoordinatorLayout;

  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  @NonNull
  public final WatermarkBinding watermark;

  private ActivityPrireroBinding(@NonNull DiagnosticListenerLayout rootView,
      @NonNull DiagnosticListenerLayout activityContainer,
      @NonNull FragmentContainerView flBottomNavigation,
      @NonNull CoordinatorLayout inAppNotificationCoordinatorLayout,
      @NonNull ConstraintLayout mainConstraintLayout, @NonNull WatermarkBinding watermark) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.flBottomNavigation = flBottomNavigation;
    this.inAppNotificationCoordinatorLayout = inAppNotificationCoordinatorLayout;
    this.mainConstraintLayout = mainConstraintLayout;
    this.watermark = watermark;
  }

  @NonNull
  public DiagnosticListenerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrireroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrireroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for layout params; the view is added to parent
    // only below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_prirero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrireroBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The root doubles as activityContainer, so both fields hold the same
      // DiagnosticListenerLayout. A root of another type fails here with ClassCastException before
      // any lookup runs.
      DiagnosticListenerLayout activityContainer = (DiagnosticListenerLayout) rootView;

      // id is set before each lookup so that, on a break, the failure path reports the id that was
      // being searched rather than an earlier one.
      id = R.id.flBottomNavigation;
      FragmentContainerView flBottomNavigation = ViewFinder.findViewByIdRecursive(R.id.flBottomNavigation, rootView);
      if (flBottomNavigation == null) {
        break missingId;
      }

      id = R.id.inAppNotificationCoordinatorLayout;
      CoordinatorLayout inAppNotificationCoordinatorLayout = ViewFinder.findViewByIdRecursive(R.id.inAppNotificationCoordinatorLayout, rootView);
      if (inAppNotificationCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.main_constraint_layout;
      ConstraintLayout mainConstraintLayout = ViewFinder.findViewByIdRecursive(R.id.main_constraint_layout, rootView);
      if (mainConstraintLayout == null) {
        break missingId;
      }

      id = R.id.watermark;
      View watermark = ViewFinder.findViewByIdRecursive(R.id.watermark, rootView);
      if (watermark == null) {
        break missingId;
      }
      // The watermark is only located here. Building its binding is left to WatermarkBinding.bind,
      // and any exception it throws passes straight out of this method.
      WatermarkBinding binding_watermark = WatermarkBinding.bind(watermark);

      return new ActivityPrireroBinding((DiagnosticListenerLayout) rootView, activityContainer,
          flBottomNavigation, inAppNotificationCoordinatorLayout, mainConstraintLayout,
          binding_watermark);
    }
    // The numeric id becomes its package:type/entry name, which is appended to a StringTable
    // prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1222).concat(missingId));
  }
}
