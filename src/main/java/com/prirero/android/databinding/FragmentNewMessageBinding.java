/*
 * Holds direct references to the views of the fragment_new_message layout, whose root is a
 * ScrollView. Both inflate overloads build the layout and hand its root to bind, and bind can also
 * wrap a root built elsewhere. bind fetches the required children in a fixed order and throws
 * NullPointerException naming the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.prirero.android.ui.views.ActionEditTextView;
import com.prirero.android.ui.views.PrireRoEditText;

import text.StringTable;

public final class FragmentNewMessageBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ActionEditTextView actionEditText;

  @NonNull
  public final PrireRoEditText autocompleteContainer;

  @NonNull
  public final ScrollView newMessageSV;

  private FragmentNewMessageBinding(@NonNull final ScrollView rootView,
      @NonNull final ActionEditTextView actionEditText,
      @NonNull final PrireRoEditText autocompleteContainer,
      @NonNull final ScrollView newMessageSV) {
    this.rootView = rootView;
    this.actionEditText = actionEditText;
    this.autocompleteContainer = autocompleteContainer;
    this.newMessageSV = newMessageSV;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMessageBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMessageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent while attach is false lets the inflater take layout parameters from it.
    // Attaching is then done by hand, so parent must be non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_new_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMessageBinding bind(@NonNull final View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the resource of the
    // first view not found.
    missingId: {
      id = R.id.action_edit_text;
      final ActionEditTextView actionEditText = (ActionEditTextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (actionEditText == null) break missingId;

      id = R.id.autocompleteContainer;
      final PrireRoEditText autocompleteContainer = (PrireRoEditText) ViewFinder.findViewByIdRecursive(id, rootView);
      if (autocompleteContainer == null) break missingId;

      // This field needs no lookup because it is the root itself. A root that is not a ScrollView
      // fails here with ClassCastException.
      final ScrollView newMessageSV = (ScrollView) rootView;

      return new FragmentNewMessageBinding((ScrollView) rootView, actionEditText,
          autocompleteContainer, newMessageSV);
    }
    // getResourceName returns the id in package:type/entry form, which is appended to a message
    // prefix taken from StringTable.
    final String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1192).concat(missingResourceName));
  }
}
