/*
 * Binds the layout_block_actions row, an action icon and its label under a RelativeLayout root,
 * into typed fields. Both inflate overloads end in bind, which finds the two children by id and
 * throws if either is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class LayoutBlockActionsBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView ivActionIcon;

  public final TextView tvActionLabel;

  private LayoutBlockActionsBinding(RelativeLayout rootView,
      AppCompatImageView ivActionIcon, TextView tvActionLabel) {
    this.rootView = rootView;
    this.ivActionIcon = ivActionIcon;
    this.tvActionLabel = tvActionLabel;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutBlockActionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_block_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBlockActionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The icon is looked up first; if it is missing, the label is never searched and the error names
   * the icon id.
   */
  public static LayoutBlockActionsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivActionIcon;
      AppCompatImageView ivActionIcon = (AppCompatImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (ivActionIcon == null) {
        break missingId;
      }

      id = R.id.tvActionLabel;
      TextView tvActionLabel = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (tvActionLabel == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both children are found, so a root of the wrong
      // type fails with ClassCastException rather than with the missing-id error.
      return new LayoutBlockActionsBinding((RelativeLayout) rootView, ivActionIcon, tvActionLabel);
    }
    // Only reached by a break; the resource name of the failing id is appended to a StringTable
    // prefix.
    throw new NullPointerException(StringTable.get(4031).concat(rootView.getResources().getResourceName(id)));
  }
}
