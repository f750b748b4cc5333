/*
 * Binds a card that wraps a text block: the MaterialCardView root contains one child whose subtree
 * is bound by BlockTextBinding. bind finds that child by id, delegates to BlockTextBinding.bind,
 * and stores the resulting nested holder, so callers reach the inner views through content.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import views.ViewFinder;

import com.datadog.android.R;
import com.google.android.material.card.MaterialCardView;

import text.StringTable;

public final class BlockTextElevatedBinding {
  private final MaterialCardView rootView;

  /**
   * Nested holder; its views are reached as content.blockTitle and so on, not directly on this
   * class.
   */
  public final BlockTextBinding content;

  private BlockTextElevatedBinding(MaterialCardView rootView,
      BlockTextBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  public static BlockTextElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockTextElevatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.jnj.prirero.events.R.layout.block_text_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockTextElevatedBinding bind(View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    missingId: {
      // The id constant is taken from the com.datadog.android.R class imported at the top of this
      // file.
      id = R.id.content;
      View content = ViewFinder.findViewByIdRecursive(id, rootView);
      if (content == null) {
        break missingId;
      }
      // Delegation can throw its own NullPointerException for a missing inner child, and casts the
      // found view to ConstraintLayout, so the child must have that type.
      BlockTextBinding binding_content = BlockTextBinding.bind(content);

      return new BlockTextElevatedBinding((MaterialCardView) rootView, binding_content);
    }
    // Only the lookup of the content child breaks here; failures inside the nested bind propagate
    // from that call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(820).concat(missingId));
  }
}
