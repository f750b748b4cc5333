/*
 * Binds block_select_list: a LinearLayout root holding a close ImageButton, a RecyclerView and a
 * title TextView. The inflate overloads build the layout, attach it to the parent only when asked,
 * and pass the root to bind. bind looks up the three children by id in order and throws with the
 * resource name of the first one missing. This class sets no adapter, layout manager or click
 * listener; it only holds the references.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class BlockSelectListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  /**
   * Returned as found; bind does not configure it.
   */
  @NonNull
  public final RecyclerView selectableBlockListRecyclerView;

  @NonNull
  public final TextView selectableBlockListTitle;

  private BlockSelectListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonClose,
      @NonNull RecyclerView selectableBlockListRecyclerView,
      @NonNull TextView selectableBlockListTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.selectableBlockListRecyclerView = selectableBlockListRecyclerView;
    this.selectableBlockListTitle = selectableBlockListTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the returned view is the LinearLayout root, so adding it to the parent is a
    // separate explicit step.
    View root = inflater.inflate(R.layout.block_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // parent must be non-null whenever attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static BlockSelectListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order buttonClose, selectableBlockListRecyclerView,
    // selectableBlockListTitle, and id keeps the one being searched. For example, a layout lacking
    // only the title gets through the first two checks and reports selectableBlockListTitle.
    missingId: {
      id = R.id.buttonClose;
      ImageButton buttonClose = (ImageButton) ViewFinder.findViewByIdRecursive(id, rootView);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.selectableBlockListRecyclerView;
      // A view with this id that is not a RecyclerView throws ClassCastException rather than the
      // missing-id error.
      RecyclerView selectableBlockListRecyclerView = (RecyclerView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (selectableBlockListRecyclerView == null) {
        break missingId;
      }

      id = R.id.selectableBlockListTitle;
      TextView selectableBlockListTitle = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (selectableBlockListTitle == null) {
        break missingId;
      }

      return new BlockSelectListBinding((LinearLayout) rootView, buttonClose,
          selectableBlockListRecyclerView, selectableBlockListTitle);
    }
    // getResourceName maps the failing id to its full name, which is appended to the StringTable
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(2925).concat(missingId));
  }
}
