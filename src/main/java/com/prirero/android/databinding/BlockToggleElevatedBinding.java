/*
 * Binds the elevated toggle card, which exposes only its MaterialCardView root and no child views.
 * inflate inflates unattached, optionally adds to the parent, and bind just checks and casts the
 * root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class BlockToggleElevatedBinding {
  private final MaterialCardView rootView;

  private BlockToggleElevatedBinding(MaterialCardView rootView) {
    this.rootView = rootView;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  public static BlockToggleElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockToggleElevatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_toggle_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockToggleElevatedBinding bind(View rootView) {
    // The only check bind makes, since there are no children to look up; a null root throws with a
    // StringTable message and no resource name.
    if (rootView == null) {
      throw new NullPointerException(StringTable.getString(2889));
    }

    // A non-null root of another type fails this cast with a ClassCastException.
    return new BlockToggleElevatedBinding((MaterialCardView) rootView);
  }
}
