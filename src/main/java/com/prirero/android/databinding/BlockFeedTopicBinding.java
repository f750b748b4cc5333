/*
 * Gives typed access to the views of the block_feed_topic layout. It holds twenty public fields:
 * nineteen children found by resource id, plus the ConstraintLayout root exposed a second time as
 * tvMainLayout. inflate creates the tree and passes its root to bind. bind resolves the children
 * one at a time in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that names it. The child types are fixed by the local variable types in
 * bind, so the layout has to match them, including a Guideline and a PrireRoPlayerView.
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
import androidx.constraintlayout.widget.Guideline;

import app.branding.CallbackWrapper;

import com.jnj.prirero.events.R;
import com.prirero.player.view.PrireRoPlayerView;

import text.StringTable;

public final class BlockFeedTopicBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnExpand;

  @NonNull
  public final View footerBlockLineSeparator;

  @NonNull
  public final Guideline gCenter;

  @NonNull
  public final ImageView ivContextualMenu;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSupplementary;

  @NonNull
  public final LinearLayout llAttachments;

  @NonNull
  public final LinearLayout llFooterBlock;

  @NonNull
  public final LinearLayout llInnerBlocks;

  @NonNull
  public final LinearLayout llLeftActions;

  @NonNull
  public final LinearLayout llModeratorFooter;

  @NonNull
  public final LinearLayout llRightActions;

  @NonNull
  public final View moderatorBarBlockLineSeparator;

  @NonNull
  public final PrireRoPlayerView pvVideo;

  @NonNull
  public final ConstraintLayout rlImage;

  @NonNull
  public final TextView tvDescription;

  /**
   * Same object as rootView: bind assigns the root itself here, so this field and getRoot() refer
   * to one view.
   */
  @NonNull
  public final ConstraintLayout tvMainLayout;

  @NonNull
  public final TextView tvSupplementary;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind constructs instances, passing non-null views in the same order as the
   * fields.
   */
  private BlockFeedTopicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnExpand,
      @NonNull View footerBlockLineSeparator, @NonNull Guideline gCenter,
      @NonNull ImageView ivContextualMenu, @NonNull ImageView ivImage,
      @NonNull ImageView ivSupplementary, @NonNull LinearLayout llAttachments,
      @NonNull LinearLayout llFooterBlock, @NonNull LinearLayout llInnerBlocks,
      @NonNull LinearLayout llLeftActions, @NonNull LinearLayout llModeratorFooter,
      @NonNull LinearLayout llRightActions, @NonNull View moderatorBarBlockLineSeparator,
      @NonNull PrireRoPlayerView pvVideo, @NonNull ConstraintLayout rlImage,
      @NonNull TextView tvDescription, @NonNull ConstraintLayout tvMainLayout,
      @NonNull TextView tvSupplementary, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.footerBlockLineSeparator = footerBlockLineSeparator;
    this.gCenter = gCenter;
    this.ivContextualMenu = ivContextualMenu;
    this.ivImage = ivImage;
    this.ivSupplementary = ivSupplementary;
    this.llAttachments = llAttachments;
    this.llFooterBlock = llFooterBlock;
    this.llInnerBlocks = llInnerBlocks;
    this.llLeftActions = llLeftActions;
    this.llModeratorFooter = llModeratorFooter;
    this.llRightActions = llRightActions;
    this.moderatorBarBlockLineSeparator = moderatorBarBlockLineSeparator;
    this.pvVideo = pvVideo;
    this.rlImage = rlImage;
    this.tvDescription = tvDescription;
    this.tvMainLayout = tvMainLayout;
    this.tvSupplementary = tvSupplementary;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockFeedTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFeedTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build the root's LayoutParams here. Attachment happens
    // in the next step.
    View root = inflater.inflate(R.layout.block_feed_topic, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers asking to attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts any view, but only a ConstraintLayout root holding all nineteen ids yields a
   * binding. Anything else ends in a NullPointerException naming a missing id, or a
   * ClassCastException from the root cast.
   */
  @NonNull
  public static BlockFeedTopicBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception message.
    int id;
    // id is updated before every lookup, so when a break leaves this block, id holds the resource
    // id whose lookup came back null.
    missingId: {
      id = R.id.btnExpand;
      // The first missing view in this order is the one reported; later lookups are never
      // attempted once one fails.
      TextView btnExpand = CallbackWrapper.findViewByIdRecursive(R.id.btnExpand, rootView);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.footerBlockLineSeparator;
      View footerBlockLineSeparator = CallbackWrapper.findViewByIdRecursive(R.id.footerBlockLineSeparator, rootView);
      if (footerBlockLineSeparator == null) {
        break missingId;
      }

      id = R.id.gCenter;
      // The Guideline is looked up like any other child, so the layout must give it this id or
      // binding fails.
      Guideline gCenter = CallbackWrapper.findViewByIdRecursive(R.id.gCenter, rootView);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivContextualMenu;
      ImageView ivContextualMenu = CallbackWrapper.findViewByIdRecursive(R.id.ivContextualMenu, rootView);
      if (ivContextualMenu == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = CallbackWrapper.findViewByIdRecursive(R.id.ivImage, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSupplementary;
      ImageView ivSupplementary = CallbackWrapper.findViewByIdRecursive(R.id.ivSupplementary, rootView);
      if (ivSupplementary == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      LinearLayout llAttachments = CallbackWrapper.findViewByIdRecursive(R.id.llAttachments, rootView);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.llFooterBlock;
      LinearLayout llFooterBlock = CallbackWrapper.findViewByIdRecursive(R.id.llFooterBlock, rootView);
      if (llFooterBlock == null) {
        break missingId;
      }

      id = R.id.llInnerBlocks;
      LinearLayout llInnerBlocks = CallbackWrapper.findViewByIdRecursive(R.id.llInnerBlocks, rootView);
      if (llInnerBlocks == null) {
        break missingId;
      }

      id = R.id.llLeftActions;
      LinearLayout llLeftActions = CallbackWrapper.findViewByIdRecursive(R.id.llLeftActions, rootView);
      if (llLeftActions == null) {
        break missingId;
      }

      id = R.id.llModeratorFooter;
      LinearLayout llModeratorFooter = CallbackWrapper.findViewByIdRecursive(R.id.llModeratorFooter, rootView);
      if (llModeratorFooter == null) {
        break missingId;
      }

      id = R.id.llRightActions;
      LinearLayout llRightActions = CallbackWrapper.findViewByIdRecursive(R.id.llRightActions, rootView);
      if (llRightActions == null) {
        break missingId;
      }

      id = R.id.moderatorBarBlockLineSeparator;
      View moderatorBarBlockLineSeparator = CallbackWrapper.findViewByIdRecursive(R.id.moderatorBarBlockLineSeparator, rootView);
      if (moderatorBarBlockLineSeparator == null) {
        break missingId;
      }

      // A view present under this id but of another type is not caught by the null check.
      id = R.id.pvVideo;
      // pvVideo must resolve to a PrireRoPlayerView, or the lookup result cannot be assigned here.
      PrireRoPlayerView pvVideo = CallbackWrapper.findViewByIdRecursive(R.id.pvVideo, rootView);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rlImage;
      ConstraintLayout rlImage = CallbackWrapper.findViewByIdRecursive(R.id.rlImage, rootView);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = CallbackWrapper.findViewByIdRecursive(R.id.tvDescription, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      // No lookup here, since the root itself serves as tvMainLayout. id keeps tvDescription's
      // value, which does no harm because the next step reassigns id before any break can happen.
      ConstraintLayout tvMainLayout = (ConstraintLayout) rootView;

      id = R.id.tvSupplementary;
      TextView tvSupplementary = CallbackWrapper.findViewByIdRecursive(R.id.tvSupplementary, rootView);
      if (tvSupplementary == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = CallbackWrapper.findViewByIdRecursive(R.id.tvTime, rootView);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = CallbackWrapper.findViewByIdRecursive(R.id.tvTitle, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. rootView and tvMainLayout receive the
      // same object.
      return new BlockFeedTopicBinding((ConstraintLayout) rootView, btnExpand,
          footerBlockLineSeparator, gCenter, ivContextualMenu, ivImage, ivSupplementary,
          llAttachments, llFooterBlock, llInnerBlocks, llLeftActions, llModeratorFooter,
          llRightActions, moderatorBarBlockLineSeparator, pvVideo, rlImage, tvDescription,
          tvMainLayout, tvSupplementary, tvTime, tvTitle);
    }
    // Resolves the last id tried into its package:type/entry name; for example, a missing pvVideo
    // gives a name ending in id/pvVideo.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message is a StringTable prefix
    // followed by that resource name.
    throw new NullPointerException(StringTable.get(816).concat(missingId));
  }
}
