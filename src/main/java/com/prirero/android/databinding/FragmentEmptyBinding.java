/*
 * Wraps the inflated fragment_empty layout, whose root must be a FrameLayout: inflate builds the
 * tree and passes it to bind, which only checks and casts the root because the layout has no
 * children to look up.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentEmptyBinding {
  private final FrameLayout rootView;

  private FragmentEmptyBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEmptyBinding bind(View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // root is null.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(4443));
    }

    return new FragmentEmptyBinding((FrameLayout) rootView);
  }
}
