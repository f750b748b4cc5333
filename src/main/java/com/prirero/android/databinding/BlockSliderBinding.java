/*
 * Wraps the block_slider layout, whose root must be a RelativeLayout, and exposes only that root.
 * The inflate overloads create the layout, add it to the parent when requested, and hand the root
 * to bind, which casts it and builds the holder.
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

public final class BlockSliderBinding {
  @NonNull
  private final RelativeLayout rootView;

  private BlockSliderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the RelativeLayout root rather than the parent, so bind casts the
    // right view.
    View root = inflater.inflate(R.layout.block_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSliderBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with StringTable text before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException(StringTable.getString(2814));
    }

    return new BlockSliderBinding((RelativeLayout) rootView);
  }
}
