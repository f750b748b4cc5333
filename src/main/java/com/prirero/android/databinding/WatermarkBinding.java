/*
 * Gives typed access to the watermark layout, whose root is a FrameLayout. The two inflate
 * overloads inflate without attaching, add the view to the parent only on request, and then go
 * through bind. bind checks the root for null and exposes it under two names.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class WatermarkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as rootView, because the watermark view is the layout's
   * root.
   */
  @NonNull
  public final FrameLayout watermark;

  private WatermarkBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout watermark) {
    this.rootView = rootView;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.watermark, parent, false);
    // attachToParent with a null parent fails here with a NullPointerException, since the inflater
    // was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatermarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // The message comes from the string table rather than a literal.
      throw new NullPointerException(StringTable.get(7184));
    }

    // Both casts throw ClassCastException if the root is not a FrameLayout.
    FrameLayout watermark = (FrameLayout) rootView;

    return new WatermarkBinding((FrameLayout) rootView, watermark);
  }
}
