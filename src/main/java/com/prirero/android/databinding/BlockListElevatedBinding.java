/*
 * Wraps the block_list_elevated layout and exposes only its root, which must be a
 * MaterialCardView. Each inflate overload builds the layout unattached, adds it to the parent if
 * asked, and then passes the new root to bind, which casts it and creates the holder.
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

public final class BlockListElevatedBinding {
  @NonNull
  private final MaterialCardView rootView;

  private BlockListElevatedBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockListElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockListElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, so bind
    // always receives the card; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.block_list_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListElevatedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringTable.getString(2561));
    }

    // A root of any other type fails here with ClassCastException.
    return new BlockListElevatedBinding((MaterialCardView) rootView);
  }
}
