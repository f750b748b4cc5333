/*
 * Binds the fragment_spotman_nav layout, whose root is a ScrollView, and exposes a LinearLayout
 * found by id as content. bind performs just that one lookup; scroller needs none because it is
 * the root itself. A missing content view leads to a NullPointerException whose message ends in
 * the id's resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.datadog.android.R;

import text.StringTable;

public final class FragmentSpotmanNavBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ScrollView scroller;

  private FragmentSpotmanNavBinding(@NonNull ScrollView rootView, @NonNull LinearLayout content,
      @NonNull ScrollView scroller) {
    this.rootView = rootView;
    this.content = content;
    this.scroller = scroller;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpotmanNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpotmanNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true it must be non-null.
    View root = inflater.inflate(com.jnj.prirero.events.R.layout.fragment_spotman_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpotmanNavBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (content == null) {
        break missingId;
      }

      // No lookup: scroller is the same object as rootView, so scroller and getRoot() return the
      // same view.
      ScrollView scroller = (ScrollView) rootView;

      return new FragmentSpotmanNavBinding((ScrollView) rootView, content, scroller);
    }
    // content is the only lookup that can fail, so id here always holds the content id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(281).concat(missingId));
  }
}
