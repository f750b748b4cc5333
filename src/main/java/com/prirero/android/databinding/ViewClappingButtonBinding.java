/*
 * Wraps the view_clapping_button layout, whose root is a MaterialButton; no other fields are
 * exposed, so callers reach the button through getRoot(). inflate builds the view from the layout,
 * and bind checks the root for null and casts it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class ViewClappingButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private ViewClappingButtonBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClappingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClappingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; when attachToParent is true the root is added with addView, so parent
    // must not be null.
    View root = inflater.inflate(R.layout.view_clapping_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClappingButtonBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with a StringTable message.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(2778));
    }

    // A root of any type other than MaterialButton throws ClassCastException.
    return new ViewClappingButtonBinding((MaterialButton) rootView);
  }
}
