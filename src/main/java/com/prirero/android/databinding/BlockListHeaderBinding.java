/*
 * Holds the block_list_header layout's RelativeLayout root and its title and subtitle TextViews.
 * inflate creates the view tree and hands its root to bind. bind looks up each child by id under
 * that root and builds the holder only when both are found; otherwise it throws, naming the first
 * missing id.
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

import text.StringTable;

public final class BlockListHeaderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listHeaderSubtitle;

  @NonNull
  public final TextView listHeaderTitle;

  private BlockListHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView listHeaderSubtitle, @NonNull TextView listHeaderTitle) {
    this.rootView = rootView;
    this.listHeaderSubtitle = listHeaderSubtitle;
    this.listHeaderTitle = listHeaderTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; the
   * one-argument overload passes null and false.
   */
  @NonNull
  public static BlockListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path, and id always holds
    // the id last searched, so the message names the child that was not found.
    missingId: {
      id = R.id.listHeaderSubtitle;
      TextView listHeaderSubtitle = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (listHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.listHeaderTitle;
      TextView listHeaderTitle = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (listHeaderTitle == null) {
        break missingId;
      }

      return new BlockListHeaderBinding((RelativeLayout) rootView, listHeaderSubtitle, listHeaderTitle);
    }
    // getResourceName turns the numeric id into its full resource name, such as
    // package:id/listHeaderTitle, which is appended to the StringTable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(5616).concat(missingId));
  }
}
