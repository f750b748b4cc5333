/*
 * Wraps the block_list_row_elevated layout, whose root must be a MaterialCardView, and exposes
 * only that root. The inflate overloads create the layout, attach it to the parent only when
 * asked, and pass the created root to bind, which casts it and builds the holder.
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

public final class BlockListRowElevatedBinding {
  @NonNull
  private final MaterialCardView rootView;

  private BlockListRowElevatedBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockListRowElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockListRowElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the card itself, so the cast in bind applies to it and not
    // to the parent.
    View root = inflater.inflate(R.layout.block_list_row_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListRowElevatedBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with StringTable text instead of reaching the cast.
    if (rootView == null) {
      throw new NullPointerException(StringTable.getString(5292));
    }

    return new BlockListRowElevatedBinding((MaterialCardView) rootView);
  }
}
