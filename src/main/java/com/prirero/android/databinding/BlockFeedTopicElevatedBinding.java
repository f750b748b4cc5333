/*
 * Wraps the root of the block_feed_topic_elevated layout, which has to be a MaterialCardView, and
 * exposes no child views. The inflate overloads build the tree and send its root to bind, which
 * rejects null before casting.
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

public final class BlockFeedTopicElevatedBinding {
  @NonNull
  private final MaterialCardView rootView;

  private BlockFeedTopicElevatedBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockFeedTopicElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFeedTopicElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; the root is added to it in the next step, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.block_feed_topic_elevated, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockFeedTopicElevatedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(6317));
    }
    // A root of any other type makes this cast throw ClassCastException.
    return new BlockFeedTopicElevatedBinding((MaterialCardView) rootView);
  }
}
