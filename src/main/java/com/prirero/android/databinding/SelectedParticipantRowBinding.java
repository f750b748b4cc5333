/*
 * Binds the selected_participant_row layout, a ConstraintLayout root holding an ImageView and a
 * TextView. The inflate overloads inflate that layout and call bind. bind looks up icon, then
 * text, and constructs the binding only when both are found. Otherwise it throws a
 * NullPointerException that names the missing id.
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
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.datadog.android.R;

import text.StringTable;

public final class SelectedParticipantRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private SelectedParticipantRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedParticipantRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedParticipantRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified with com.jnj.prirero.events.R because the R imported in
    // this class is com.datadog.android.R.
    View root = inflater.inflate(com.jnj.prirero.events.R.layout.selected_participant_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedParticipantRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Both ids below come from the imported com.datadog.android.R; if icon is null, text is
      // never looked up and id still holds the icon id.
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

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new SelectedParticipantRowBinding((ConstraintLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringTable text followed by the missing view's resource name; for
    // example, a missing text view yields that text plus the name resolved from R.id.text.
    throw new NullPointerException(StringTable.get(6559).concat(missingId));
  }
}
