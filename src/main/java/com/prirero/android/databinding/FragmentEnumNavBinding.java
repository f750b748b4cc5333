/*
 * Builds a view holder for the fragment_enum_nav layout. inflate creates the tree, optionally adds
 * it to a parent, and hands it to bind, which finds the content view or throws a
 * NullPointerException naming the missing id. The root must be a ScrollView and is stored twice,
 * as the private root and as the public scroller field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import views.ViewFinder;

import com.datadog.android.R;

import text.StringTable;

public final class FragmentEnumNavBinding {
  private final ScrollView rootView;

  public final LinearLayout content;

  public final ScrollView scroller;

  private FragmentEnumNavBinding(ScrollView rootView, LinearLayout content, ScrollView scroller) {
    this.rootView = rootView;
    this.content = content;
    this.scroller = scroller;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentEnumNavBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEnumNavBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.jnj.prirero.events.R.layout.fragment_enum_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEnumNavBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.content;
      View content = ViewFinder.findViewByIdRecursive(id, rootView);
      if (content == null) {
        break missingId;
      }

      ScrollView scroller = (ScrollView) rootView;

      return new FragmentEnumNavBinding((ScrollView) rootView, (LinearLayout) content, scroller);
    }
    // getResourceName turns the numeric id into its full resource name, which is appended to the
    // looked-up prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(355).concat(missingId));
  }
}
