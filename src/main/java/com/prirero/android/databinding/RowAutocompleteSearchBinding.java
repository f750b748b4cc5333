package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

/**
 * Binding for an autocomplete search row.
 */
@SuppressWarnings("unused")
public final class RowAutocompleteSearchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView text;

  private RowAutocompleteSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView hint,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.hint = hint;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAutocompleteSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAutocompleteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the row itself is returned. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.row_autocomplete_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAutocompleteSearchBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // hint is checked before text, so only the first missing one of the two is reported.
    missingId: {
      TextView hint = ViewFinder.findViewByIdRecursive(R.id.hint, rootView);
      if (hint == null) {
        id = R.id.hint;
        break missingId;
      }
      // The text id comes from com.datadog.android.R, not the app's R.id. The layout's text
      // view must carry the id that class resolves to.
      TextView text = ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.text, rootView);
      if (text == null) {
        id = com.datadog.android.R.id.text;
        break missingId;
      }
      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new RowAutocompleteSearchBinding((LinearLayout) rootView, hint, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(6481).concat(missingId));
  }
}
