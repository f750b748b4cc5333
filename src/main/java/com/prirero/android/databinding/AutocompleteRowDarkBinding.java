/*
 * Binds the autocomplete_row_dark layout's icon and text views under a ConstraintLayout root. bind
 * looks up icon and then text, and throws a NullPointerException with the resource name of the
 * first one missing. inflate always routes through bind, so a layout lacking either view never
 * yields a binding.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

/**
 * Binding for autocomplete_row_dark. It binds the same ids as the light row, resolved from the
 * imported com.jnj.prirero.events.R.
 */
public final class AutocompleteRowDarkBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private AutocompleteRowDarkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteRowDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteRowDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only shapes layout params; the view is added to parent below
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.autocomplete_row_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteRowDarkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewFinder.findViewByIdRecursive(R.id.icon, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewFinder.findViewByIdRecursive(R.id.text, rootView);
      if (text == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view exception.
      return new AutocompleteRowDarkBinding((ConstraintLayout) rootView, icon, text);
    }
    // id holds the last id tried, so the message names text only when icon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5227).concat(missingId));
  }
}
