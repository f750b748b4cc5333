/*
 * Binds fragment_list_nav_group, a layout whose root is itself a TextView. bind does no lookups:
 * it rejects a null root and uses the root as both getRoot and the public title field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentListNavGroupBinding {
  private final TextView rootView;

  public final TextView title;

  private FragmentListNavGroupBinding(TextView rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static FragmentListNavGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentListNavGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_nav_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentListNavGroupBinding bind(View rootView) {
    if (rootView == null) {
      // Casting null succeeds in Java, so without this check a null root would produce a binding
      // whose root and title are both null.
      throw new NullPointerException(StringTable.get(2185));
    }

    TextView title = (TextView) rootView;

    return new FragmentListNavGroupBinding((TextView) rootView, title);
  }
}
