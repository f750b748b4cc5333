/*
 * Binds the autocomplete_container layout: a ConstraintLayout root holding an
 * AutoCompleteTextView, a LinearLayout container and an icon. bind resolves the three children in
 * that order through ViewFinder. The first missing one ends the search with a NullPointerException
 * that carries its resource name. Both inflate overloads inflate the layout and delegate to bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class AutocompleteContainerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView autocomplete;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  private AutocompleteContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView autocomplete, @NonNull LinearLayout container,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.autocomplete = autocomplete;
    this.container = container;
    this.icon = icon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.autocomplete_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.autocomplete;
      AutoCompleteTextView autocomplete = ViewFinder.findViewByIdRecursive(R.id.autocomplete, rootView);
      if (autocomplete == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewFinder.findViewByIdRecursive(R.id.container, rootView);
      if (container == null) {
        break missingId;
      }

      // Unlike the other ids, the icon id comes from the com.datadog.android R class, so the
      // layout's icon view must resolve to the value held there.
      id = com.datadog.android.R.id.icon;
      ImageView icon = ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.icon, rootView);
      if (icon == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a non-ConstraintLayout root then
      // fails with ClassCastException.
      return new AutocompleteContainerBinding((ConstraintLayout) rootView, autocomplete, container,
          icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4335).concat(missingId));
  }
}
