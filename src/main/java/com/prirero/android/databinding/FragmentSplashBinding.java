/*
 * Wraps the fragment_splash layout, whose FrameLayout root has no child views bound, in a binding
 * that exposes only that root. inflate builds the tree and passes it to bind, which checks the
 * root for null and casts it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentSplashBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentSplashBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the following addView needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // There are no child ids to look up, so the root itself is the only check; a null root gives a
    // NullPointerException whose message comes from StringTable.
    if (rootView == null) {
      throw new NullPointerException(StringTable.getString(3354));
    }

    // A root that is not a FrameLayout fails here with a ClassCastException.
    return new FragmentSplashBinding((FrameLayout) rootView);
  }
}
