/*
 * Gives typed access to nine child views of the block_feed_inline layout plus its ConstraintLayout
 * root. inflate builds the view tree and hands the root to bind. bind looks up each child by
 * resource id in a fixed order, then either builds the binding or throws a NullPointerException
 * naming the first id that was not found. Instances are created only through bind, so every public
 * field is non-null once a binding exists.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.branding.CallbackWrapper;

import com.jnj.prirero.events.R;
import com.makeramen.roundedimageview.RoundedImageView;

import text.StringTable;

public final class BlockFeedInlineBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCommentImage;

  @NonNull
  public final RoundedImageView ivProfile;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llInnerBlocks;

  @NonNull
  public final ImageView playFullScreenVideo;

  @NonNull
  public final ConstraintLayout rlImage;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private BlockFeedInlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCommentImage, @NonNull RoundedImageView ivProfile,
      @NonNull LinearLayout llActions, @NonNull LinearLayout llInnerBlocks,
      @NonNull ImageView playFullScreenVideo, @NonNull ConstraintLayout rlImage,
      @NonNull TextView tvComment, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCommentImage = ivCommentImage;
    this.ivProfile = ivProfile;
    this.llActions = llActions;
    this.llInnerBlocks = llInnerBlocks;
    this.playFullScreenVideo = playFullScreenVideo;
    this.rlImage = rlImage;
    this.tvComment = tvComment;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockFeedInlineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_ attributes are not resolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFeedInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams from that parent without adding it.
    // Adding is done below only when requested.
    View root = inflater.inflate(R.layout.block_feed_inline, parent, false);
    // parent must be non-null in this branch, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockFeedInlineBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception message.
    int id;
    // Each step sets id before its lookup and breaks out of this labeled block on a null result.
    // Code after the block therefore runs only when a view is missing, with id naming that view. A
    // full set of lookups returns from inside the block.
    missingId: {
      id = R.id.ivCommentImage;
      // Lookups follow field order. When several views are absent, only the first in this order is
      // reported; for example, missing both tvName and tvTime reports tvName.
      ImageView ivCommentImage = CallbackWrapper.findViewByIdRecursive(R.id.ivCommentImage, rootView);
      if (ivCommentImage == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      RoundedImageView ivProfile = CallbackWrapper.findViewByIdRecursive(R.id.ivProfile, rootView);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.llActions;
      LinearLayout llActions = CallbackWrapper.findViewByIdRecursive(R.id.llActions, rootView);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.llInnerBlocks;
      LinearLayout llInnerBlocks = CallbackWrapper.findViewByIdRecursive(R.id.llInnerBlocks, rootView);
      if (llInnerBlocks == null) {
        break missingId;
      }

      id = R.id.playFullScreenVideo;
      ImageView playFullScreenVideo = CallbackWrapper.findViewByIdRecursive(R.id.playFullScreenVideo, rootView);
      if (playFullScreenVideo == null) {
        break missingId;
      }

      id = R.id.rlImage;
      ConstraintLayout rlImage = CallbackWrapper.findViewByIdRecursive(R.id.rlImage, rootView);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = CallbackWrapper.findViewByIdRecursive(R.id.tvComment, rootView);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = CallbackWrapper.findViewByIdRecursive(R.id.tvName, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = CallbackWrapper.findViewByIdRecursive(R.id.tvTime, rootView);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups are non-null. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new BlockFeedInlineBinding((ConstraintLayout) rootView, ivCommentImage, ivProfile,
          llActions, llInnerBlocks, playFullScreenVideo, rlImage, tvComment, tvName, tvTime);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, an
    // absent tvTime gives a name ending in id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a message prefix taken from StringTable.
    throw new NullPointerException(StringTable.get(2207).concat(missingId));
  }
}
