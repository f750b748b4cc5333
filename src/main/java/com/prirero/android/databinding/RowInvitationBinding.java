/*
 * Holds typed references to the actcode and name texts of the row_invitation layout, under a
 * LinearLayout root. inflate creates the views unattached, optionally adds them to parent, and
 * calls bind. bind looks up both ids and throws a NullPointerException naming the first missing
 * one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class RowInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actcode;

  @NonNull
  public final TextView name;

  private RowInvitationBinding(@NonNull LinearLayout rootView, @NonNull TextView actcode,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.actcode = actcode;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // adding the view. The attach step below requires a non-null parent.
    View root = inflater.inflate(R.layout.row_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInvitationBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    // actcode is checked before name, so if both are absent only actcode is reported.
    missingId: {
      id = R.id.actcode;
      TextView actcode = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (actcode == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (name == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout.
      return new RowInvitationBinding((LinearLayout) rootView, actcode, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5967).concat(missingId));
  }
}
