/*
 * Holds the two views of an autocomplete mention row, a rounded avatar image and a name label,
 * under a RelativeLayout root. The inflate overloads create the layout and defer to bind. bind
 * finds ivAvatar and then tvName, and either returns the holder or throws naming the first id it
 * could not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.makeramen.roundedimageview.RoundedImageView;

import text.StringTable;

/**
 * Binding for an autocomplete mention row.
 */
@SuppressWarnings("unused")
public final class RowAutocompleteMentionBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  private RowAutocompleteMentionBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAutocompleteMentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAutocompleteMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below does the attaching, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_autocomplete_mention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAutocompleteMentionBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      RoundedImageView ivAvatar = ViewFinder.findViewByIdRecursive(R.id.ivAvatar, rootView);
      if (ivAvatar == null) {
        id = R.id.ivAvatar;
        break missingId;
      }
      // Checked only after ivAvatar, so when both are missing the message names ivAvatar.
      TextView tvName = ViewFinder.findViewByIdRecursive(R.id.tvName, rootView);
      if (tvName == null) {
        id = R.id.tvName;
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new RowAutocompleteMentionBinding((RelativeLayout) rootView, ivAvatar, tvName);
    }
    // getResourceName expands the int id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(2374).concat(missingId));
  }
}
