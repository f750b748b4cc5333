/*
 * Binds the filter_expandable_list_row layout, a RelativeLayout root with a clear-group container,
 * a header label, a clear label and an icon. The inflate methods delegate to bind, which looks the
 * four views up in that order and stops at the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

/**
 * ViewBinding class for view R.layout.filter_expandable_list_row
 */
public final class FilterExpandableListRowBinding {
  private final RelativeLayout rootView;

  public final LinearLayout clearGroupContainer;

  public final TextView headerLabel;

  public final TextView labelClear;

  public final ImageView textIcon;

  private FilterExpandableListRowBinding(RelativeLayout rootView,
      LinearLayout clearGroupContainer, TextView headerLabel,
      TextView labelClear, ImageView textIcon) {
    this.rootView = rootView;
    this.clearGroupContainer = clearGroupContainer;
    this.headerLabel = headerLabel;
    this.labelClear = labelClear;
    this.textIcon = textIcon;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FilterExpandableListRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FilterExpandableListRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_expandable_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before its call, so at any break id names the view just searched for. The
   * order of these steps decides which id is reported when several are missing.
   */
  public static FilterExpandableListRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.clear_group_container;
      LinearLayout clearGroupContainer =
          (LinearLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (clearGroupContainer == null) {
        break missingId;
      }

      id = R.id.header_label;
      TextView headerLabel = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.label_clear;
      TextView labelClear = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (labelClear == null) {
        break missingId;
      }

      id = R.id.text_icon;
      ImageView textIcon = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (textIcon == null) {
        break missingId;
      }

      return new FilterExpandableListRowBinding((RelativeLayout) rootView, clearGroupContainer,
          headerLabel, labelClear, textIcon);
    }
    // For example, a row without label_clear but with the other three views breaks at that check,
    // and the message is table string 2957 followed by the name of R.id.label_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2957).concat(missingId));
  }
}
