/*
 * Binds the block_attachment layout, exposing only its RelativeLayout root and no child views.
 * bind checks the root for null, throwing a NullPointerException with a StringTable message, then
 * casts it.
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

public final class BlockAttachmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  private BlockAttachmentBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params during inflation; the view is attached below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.block_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAttachmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(3919));
    }

    // A root that is not a RelativeLayout fails here with ClassCastException.
    return new BlockAttachmentBinding((RelativeLayout) rootView);
  }
}
