/*
 * Binds the edit_text layout, whose root is a ConstraintLayout, to typed fields for a container, a
 * divider, an autocomplete text field, an icon and a progress bar. The inflate methods build the
 * layout and delegate to bind. bind looks the views up in field order and throws naming the first
 * id it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

/**
 * ViewBinding class for view R.layout.edit_text
 */
public final class EditTextBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout container;

  public final View divider;

  public final AutoCompleteTextView editText;

  public final ImageView icon;

  public final ProgressBar progressBar;

  private EditTextBinding(ConstraintLayout rootView, LinearLayout container,
      View divider, AutoCompleteTextView editText, ImageView icon,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.editText = editText;
    this.icon = icon;
    this.progressBar = progressBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EditTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is kept as a plain View, so no cast is needed and any view type with this id
      // is accepted.
      View divider = ViewFinder.findViewByIdRecursive(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AutoCompleteTextView editText =
          (AutoCompleteTextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (editText == null) {
        break missingId;
      }

      // This id comes from another package's R class, not the app's own R. The lookup only
      // succeeds if the view in the layout carries that same id.
      id = com.datadog.android.R.id.icon;
      ImageView icon = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      return new EditTextBinding((ConstraintLayout) rootView, container, divider, editText, icon,
          progressBar);
    }
    // id still holds the lookup that failed, so the message names that view. Here the prefix is
    // table string 230.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(230).concat(missingId));
  }
}
