/*
 * Gives typed access to the views of the block_list layout, whose root is a RelativeLayout. The
 * root is exposed twice, as getRoot() and as blockListContainer, alongside three children found by
 * resource id. inflate builds the tree and passes the root to bind. bind checks the children in a
 * fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.branding.CallbackWrapper;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class BlockListBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind assigns the root itself here rather than looking it up.
   */
  @NonNull
  public final RelativeLayout blockListContainer;

  @NonNull
  public final Button blockRightButton;

  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final LinearLayout listRowBlocksContainer;

  private BlockListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout blockListContainer, @NonNull Button blockRightButton,
      @NonNull TextView blockTitle, @NonNull LinearLayout listRowBlocksContainer) {
    this.rootView = rootView;
    this.blockListContainer = blockListContainer;
    this.blockRightButton = blockRightButton;
    this.blockTitle = blockTitle;
    this.listRowBlocksContainer = listRowBlocksContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams; the root is attached in the next step, and only on
    // request.
    View root = inflater.inflate(R.layout.block_list, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception message.
    int id;
    missingId: {
      // Not a lookup, so no id is recorded. A root that is not a RelativeLayout throws
      // ClassCastException here, before any child is checked.
      RelativeLayout blockListContainer = (RelativeLayout) rootView;

      // From here, each lookup sets id first and breaks on null, so the reported id is the first
      // missing one among block_right_button, block_title and list_row_blocks_container, in that
      // order.
      id = R.id.block_right_button;
      Button blockRightButton = CallbackWrapper.findViewByIdRecursive(R.id.block_right_button, rootView);
      if (blockRightButton == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = CallbackWrapper.findViewByIdRecursive(R.id.block_title, rootView);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.list_row_blocks_container;
      LinearLayout listRowBlocksContainer = CallbackWrapper.findViewByIdRecursive(R.id.list_row_blocks_container, rootView);
      if (listRowBlocksContainer == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. rootView and blockListContainer receive the
      // same view.
      return new BlockListBinding((RelativeLayout) rootView, blockListContainer, blockRightButton,
          blockTitle, listRowBlocksContainer);
    }
    // Converts the failing id into its package:type/entry name, for example one ending in
    // id/block_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a StringTable message prefix and thrown as a
    // NullPointerException.
    throw new NullPointerException(StringTable.get(6941).concat(missingId));
  }
}
