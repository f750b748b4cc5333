/*
 * Wraps the block_slider_elevated layout, whose root must be a MaterialCardView, and exposes only
 * that root. Each inflate overload creates the layout unattached, adds it to the parent if asked,
 * and passes the root to bind, which casts it and builds the holder.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class BlockSliderElevatedBinding {
  @NonNull
  private final MaterialCardView rootView;

  private BlockSliderElevatedBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSliderElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSliderElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the card itself, so the cast in bind applies to it rather than
    // to the parent.
    View root = inflater.inflate(R.layout.block_slider_elevated, parent, false);
    if (attachToParent) {
      // parent must be non-null here because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSliderElevatedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null root throws NullPointerException with StringTable text instead of reaching the
      // cast.
      throw new NullPointerException(StringTable.getString(1254));
    }

    return new BlockSliderElevatedBinding((MaterialCardView) rootView);
  }
}
