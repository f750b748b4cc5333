/*
 * Wraps the root of the block_feed_comment_elevated layout, which must be a MaterialCardView, and
 * keeps no child views. The inflate overloads build the view tree and pass its root to bind, which
 * rejects null and casts the root.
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

public final class BlockFeedCommentElevatedBinding {
  @NonNull
  private final MaterialCardView rootView;

  private BlockFeedCommentElevatedBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockFeedCommentElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFeedCommentElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so that it supplies the root's LayoutParams without
    // attaching it. Attaching is done separately below, and only on request.
    View root = inflater.inflate(R.layout.block_feed_comment_elevated, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockFeedCommentElevatedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(4740));
    }
    // Throws ClassCastException if the layout's root is not a MaterialCardView.
    return new BlockFeedCommentElevatedBinding((MaterialCardView) rootView);
  }
}
