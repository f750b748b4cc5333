/*
 * Binds block_selectable_item: a LinearLayout root holding a RoundedImageView and a TextView.
 * inflate creates the layout unattached, optionally adds it to the parent, and hands the root to
 * bind. bind finds both children by id, image first, and creates the holder only when both exist;
 * a missing child throws with its resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.makeramen.roundedimageview.RoundedImageView;

import text.StringTable;

public final class BlockSelectableItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundedImageView, so the view under this id must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView selectableBlockImageView;

  @NonNull
  public final TextView selectableBlockTextView;

  private BlockSelectableItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView selectableBlockImageView,
      @NonNull TextView selectableBlockTextView) {
    this.rootView = rootView;
    this.selectableBlockImageView = selectableBlockImageView;
    this.selectableBlockTextView = selectableBlockTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the item's own root, so bind binds the item and not the parent.
    View root = inflater.inflate(R.layout.block_selectable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, parent must be non-null because addView is called on it.
    return bind(root);
  }

  @NonNull
  public static BlockSelectableItemBinding bind(@NonNull View rootView) {
    int id;
    // The image is searched first, so if both children are missing the reported id is
    // selectableBlockImageView.
    missingId: {
      id = R.id.selectableBlockImageView;
      RoundedImageView selectableBlockImageView = (RoundedImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (selectableBlockImageView == null) {
        break missingId;
      }

      id = R.id.selectableBlockTextView;
      TextView selectableBlockTextView = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (selectableBlockTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BlockSelectableItemBinding((LinearLayout) rootView, selectableBlockImageView,
          selectableBlockTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringTable text with the missing id's resource name appended.
    throw new NullPointerException(StringTable.getString(5056).concat(missingId));
  }
}
