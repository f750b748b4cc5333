/*
 * Wraps the person_layout row: a ConstraintLayout root holding an avatar, a name, a description, a
 * divider and an overflow icon. bind looks up the five views under the root one after another and
 * builds the holder only when all are found. Otherwise it throws, naming the first missing view.
 * The inflate overloads produce the root and delegate to bind, so both paths share the same
 * checks.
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

public final class PersonLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView overflow;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private PersonLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView description, @NonNull View divider, @NonNull TextView name,
      @NonNull ImageView overflow) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    this.divider = divider;
    this.name = name;
    this.overflow = overflow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without attaching; the add is made
    // explicitly below, and only when requested.
    View root = inflater.inflate(R.layout.person_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewFinder.findViewByIdRecursive(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewFinder.findViewByIdRecursive(id, rootView);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is kept as a plain View, so any view type carrying this id is accepted.
      View divider = ViewFinder.findViewByIdRecursive(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewFinder.findViewByIdRecursive(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.overflow;
      ImageView overflow = ViewFinder.findViewByIdRecursive(id, rootView);
      if (overflow == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type makes this cast throw.
      return new PersonLayoutBinding((ConstraintLayout) rootView, avatar, description, divider, name,
          overflow);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(406).concat(missingId));
  }
}
