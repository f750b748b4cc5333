/*
 * Wraps the elevated-attachment layout, whose top view is a MaterialCardView and which exposes no
 * child views; inflate creates the layout and bind only checks and casts the root.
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

public final class BlockAttachmentElevatedBinding {
  @NonNull
  private final MaterialCardView rootView;

  private BlockAttachmentElevatedBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public MaterialCardView getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAttachmentElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAttachmentElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the card itself, not the parent; attaching, when
    // asked for, happens by hand below.
    View root = inflater.inflate(R.layout.block_attachment_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAttachmentElevatedBinding bind(@NonNull View rootView) {
    // A null root fails here with a StringTable message instead of later; a view that is not a
    // card fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(2115));
    }

    return new BlockAttachmentElevatedBinding((MaterialCardView) rootView);
  }
}
