/*
 * Binds the text block layout, a ConstraintLayout root holding title, subtitle, body, three
 * images, a side tag, a barrier and a text container. inflate inflates unattached, adds to the
 * parent when asked, then calls bind, which resolves each child by id in field order. bind is also
 * called directly by BlockTextElevatedBinding on its nested content view, so a failure here can
 * surface while binding the elevated card. A missing child stops binding with an exception naming
 * its resource id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.makeramen.roundedimageview.RoundedImageView;

import text.StringTable;

public final class BlockTextBinding {
  /**
   * Cast from the bound view only after all nine lookups succeed; a root that is not a
   * ConstraintLayout throws ClassCastException there.
   */
  private final ConstraintLayout rootView;

  public final TextView blockBody;

  public final RoundedImageView blockLeftImage;

  public final RoundedImageView blockRightImage;

  public final TextView blockSubtitle;

  public final TextView blockTitle;

  public final ImageView blockTitleImage;

  /**
   * Declared as a plain View, so any view type carrying this id satisfies the lookup.
   */
  public final View colouredSideTag;

  /**
   * A ConstraintLayout Barrier is a layout helper, but it still needs its id present in the layout
   * or bind fails.
   */
  public final Barrier leftBarrier;

  public final LinearLayout llTexts;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private BlockTextBinding(ConstraintLayout rootView, TextView blockBody,
      RoundedImageView blockLeftImage, RoundedImageView blockRightImage,
      TextView blockSubtitle, TextView blockTitle,
      ImageView blockTitleImage, View colouredSideTag,
      Barrier leftBarrier, LinearLayout llTexts) {
    this.rootView = rootView;
    this.blockBody = blockBody;
    this.blockLeftImage = blockLeftImage;
    this.blockRightImage = blockRightImage;
    this.blockSubtitle = blockSubtitle;
    this.blockTitle = blockTitle;
    this.blockTitleImage = blockTitleImage;
    this.colouredSideTag = colouredSideTag;
    this.leftBarrier = leftBarrier;
    this.llTexts = llTexts;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach; the caller must add getRoot to a hierarchy.
   */
  public static BlockTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns this block's root; addView then attaches it on
    // request, and a null parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.block_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockTextBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Layout ids here are snake_case while fields are camelCase; each id is stored before its
    // lookup so a break carries the failing one, for example block_title when the body and both
    // side images were found but the title was not.
    missingId: {
      id = R.id.block_body;
      TextView blockBody = ViewFinder.findViewByIdRecursive(id, rootView);
      if (blockBody == null) {
        break missingId;
      }

      id = R.id.block_left_image;
      RoundedImageView blockLeftImage = ViewFinder.findViewByIdRecursive(id, rootView);
      if (blockLeftImage == null) {
        break missingId;
      }

      id = R.id.block_right_image;
      RoundedImageView blockRightImage = ViewFinder.findViewByIdRecursive(id, rootView);
      if (blockRightImage == null) {
        break missingId;
      }

      id = R.id.block_subtitle;
      TextView blockSubtitle = ViewFinder.findViewByIdRecursive(id, rootView);
      if (blockSubtitle == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = ViewFinder.findViewByIdRecursive(id, rootView);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.block_title_image;
      ImageView blockTitleImage = ViewFinder.findViewByIdRecursive(id, rootView);
      if (blockTitleImage == null) {
        break missingId;
      }

      id = R.id.coloured_side_tag;
      View colouredSideTag = ViewFinder.findViewByIdRecursive(id, rootView);
      if (colouredSideTag == null) {
        break missingId;
      }

      id = R.id.left_barrier;
      Barrier leftBarrier = ViewFinder.findViewByIdRecursive(id, rootView);
      if (leftBarrier == null) {
        break missingId;
      }

      id = R.id.llTexts;
      LinearLayout llTexts = ViewFinder.findViewByIdRecursive(id, rootView);
      if (llTexts == null) {
        break missingId;
      }

      return new BlockTextBinding((ConstraintLayout) rootView, blockBody, blockLeftImage,
          blockRightImage, blockSubtitle, blockTitle, blockTitleImage, colouredSideTag, leftBarrier,
          llTexts);
    }
    // Converts the failing numeric id into its resource name; getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message is a StringTable prefix plus the resource
    // name.
    throw new NullPointerException(StringTable.getString(6290).concat(missingId));
  }
}
