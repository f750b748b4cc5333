/*
 * Gives typed access to the polling-progress layout, whose root view is itself a ProgressBar. Both
 * inflate overloads end in bind, which checks the root for null and casts it. The inflater is
 * never allowed to attach the view; when attachToParent is true, the view is added to the parent
 * afterwards.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class ViewPollingProgressBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private ViewPollingProgressBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPollingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPollingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_polling_progress, parent, false);
    // The parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPollingProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(2625));
    }

    // The cast throws ClassCastException if the given root is not a ProgressBar, so bind only
    // accepts views from this layout.
    return new ViewPollingProgressBinding((ProgressBar) rootView);
  }
}
