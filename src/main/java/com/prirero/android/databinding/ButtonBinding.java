/*
 * Binds a button row with a ConstraintLayout root holding a divider, an icon and a text view.
 * inflate inflates unattached, optionally adds to the parent, then bind resolves the three
 * children by id, throwing with the resource name of the first missing one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class ButtonBinding {
  private final ConstraintLayout rootView;

  public final View divider;

  public final ImageView icon;

  public final TextView text;

  private ButtonBinding(ConstraintLayout rootView, View divider,
      ImageView icon, TextView text) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.text = text;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the button root is returned; attachToParent true with a null parent
    // throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // divider takes its id from this file's R class, while icon and text below take theirs from
      // com.datadog.android.R.
      id = R.id.divider;
      View divider = ViewFinder.findViewByIdRecursive(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.icon;
      ImageView icon = ViewFinder.findViewByIdRecursive(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.text;
      TextView text = ViewFinder.findViewByIdRecursive(id, rootView);
      if (text == null) {
        break missingId;
      }

      return new ButtonBinding((ConstraintLayout) rootView, divider, icon, text);
    }
    // Only a break reaches here; getResourceName throws Resources.NotFoundException when the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message joins a StringTable prefix with the resource name.
    throw new NullPointerException(StringTable.getString(2421).concat(missingId));
  }
}
