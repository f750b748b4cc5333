/*
 * Wraps the banner layout, a RelativeLayout with no bound children: inflate builds it, optionally
 * adds it to a parent, and bind casts the top view into the binding.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class BlockBannerBinding {
  @NonNull
  private final RelativeLayout rootView;

  private BlockBannerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public RelativeLayout getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static BlockBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the banner's RelativeLayout, which bind expects; passing
    // parent still lets layout params be generated.
    View root = inflater.inflate(R.layout.block_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(6507));
    }

    // A root of any type other than RelativeLayout throws ClassCastException here.
    return new BlockBannerBinding((RelativeLayout) rootView);
  }
}
