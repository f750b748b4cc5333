/*
 * Binds the block_list_row layout: a RelativeLayout root holding a rounded image, title and
 * subtitle TextViews, and a plain View with id coloured_side_tag. inflate builds the tree
 * unattached, attaches it on request and passes the root to bind. bind searches the root for the
 * four children in a fixed order, stops at the first one absent and throws with that id's resource
 * name; the holder is created only when all four exist.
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

public final class BlockListRowBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView blockRightImage;

  @NonNull
  public final TextView blockSubtitle;

  @NonNull
  public final TextView blockTitle;

  /**
   * Typed only as View, so the holder offers just the generic View methods on it.
   */
  @NonNull
  public final View colouredSideTag;

  private BlockListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView blockRightImage, @NonNull TextView blockSubtitle,
      @NonNull TextView blockTitle, @NonNull View colouredSideTag) {
    this.rootView = rootView;
    this.blockRightImage = blockRightImage;
    this.blockSubtitle = blockSubtitle;
    this.blockTitle = blockTitle;
    this.colouredSideTag = colouredSideTag;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the row's root, not the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.block_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListRowBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are absent: block_right_image,
    // then block_subtitle, block_title and coloured_side_tag. For example, if both the title and
    // the tag are missing, the message names block_title.
    missingId: {
      id = R.id.block_right_image;
      // A view with this id but of another type throws ClassCastException here, not the missing-id
      // error below.
      RoundedImageView blockRightImage = (RoundedImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (blockRightImage == null) {
        break missingId;
      }

      id = R.id.block_subtitle;
      TextView blockSubtitle = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (blockSubtitle == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.coloured_side_tag;
      View colouredSideTag = ViewFinder.findViewByIdRecursive(id, rootView);
      if (colouredSideTag == null) {
        break missingId;
      }

      return new BlockListRowBinding((RelativeLayout) rootView, blockRightImage, blockSubtitle,
          blockTitle, colouredSideTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The StringTable text plus the full resource name of the id left in id.
    throw new NullPointerException(StringTable.getString(7686).concat(missingId));
  }
}
