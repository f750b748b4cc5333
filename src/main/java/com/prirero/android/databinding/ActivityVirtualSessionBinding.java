/*
 * Binds the activity_virtual_session layout, whose root is the only view it exposes, both through
 * getRoot() and as virtualSessionContainer. bind does no child lookups; it checks the root for
 * null and casts it to ConstraintLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class ActivityVirtualSessionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout virtualSessionContainer;

  private ActivityVirtualSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout virtualSessionContainer) {
    this.rootView = rootView;
    this.virtualSessionContainer = virtualSessionContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_virtual_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualSessionBinding bind(@NonNull View rootView) {
    // This is the only failure bind reports itself. A root of another type fails at the cast below
    // with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(7117));
    }

    ConstraintLayout virtualSessionContainer = (ConstraintLayout) rootView;

    // The root is passed twice, so both fields refer to the same ConstraintLayout.
    return new ActivityVirtualSessionBinding((ConstraintLayout) rootView,
        virtualSessionContainer);
  }
}
