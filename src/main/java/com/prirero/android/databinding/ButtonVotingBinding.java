/*
 * Binds the button_voting layout, whose root view is itself a Button, so the binding holds only
 * that root and bind looks up no child views.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class ButtonVotingBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private ButtonVotingBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonVotingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonVotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; the view is added to it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.button_voting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonVotingBinding bind(@NonNull View rootView) {
    // A null root fails with the StringTable message, while a non-null root that is not a Button
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException(StringTable.lookup(1275));
    }

    return new ButtonVotingBinding((Button) rootView);
  }
}
