/*
 * Binds the feed-comment layout, whose ConstraintLayout root is searched by id to fill twenty-one
 * public fields. These include text and image views, action and block containers, separators, a
 * guideline, a rounded profile image, a player view and an inner ConstraintLayout. inflate creates
 * the tree and hands its top view to bind. bind tries twenty lookups in a fixed order, throws at
 * the first null, and fills the remaining field, tvMainLayout, from the root itself.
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

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.prirero.player.view.PrireRoPlayerView;

import text.StringTable;

public final class BlockFeedCommentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass with this id, a Button included, satisfies the
   * cast in bind.
   */
  @NonNull
  public final TextView btnExpand;

  /**
   * Kept as a plain View; bind applies no cast, so any view type with this id is accepted.
   */
  @NonNull
  public final View footerBlockLineSeparator;

  /**
   * A ConstraintLayout Guideline, which draws nothing at run time and only serves as an anchor for
   * constraints.
   */
  @NonNull
  public final Guideline gCenter;

  @NonNull
  public final ImageView ivContextualMenu;

  @NonNull
  public final ImageView ivImage;

  /**
   * The cast in bind requires a RoundedImageView or a subclass of it for this id.
   */
  @NonNull
  public final RoundedImageView ivProfile;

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

  /**
   * Bound as a ConstraintLayout; the cast in bind fails with ClassCastException if the layout uses
   * another type for this id.
   */
  @NonNull
  public final ConstraintLayout rlImage;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvInfo;

  /**
   * Not a lookup: bind assigns the root itself, so this field and getTypedRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout tvMainLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSupplementary;

  /**
   * Takes every view already resolved, in the order bind passes them. Many parameters share a type
   * (six LinearLayouts, five TextViews), so swapping two of them would still compile.
   */
  private BlockFeedCommentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnExpand,
      @NonNull View footerBlockLineSeparator, @NonNull Guideline gCenter,
      @NonNull ImageView ivContextualMenu, @NonNull ImageView ivImage,
      @NonNull RoundedImageView ivProfile, @NonNull ImageView ivSupplementary,
      @NonNull LinearLayout llAttachments, @NonNull LinearLayout llFooterBlock,
      @NonNull LinearLayout llInnerBlocks, @NonNull LinearLayout llLeftActions,
      @NonNull LinearLayout llModeratorFooter, @NonNull LinearLayout llRightActions,
      @NonNull View moderatorBarBlockLineSeparator, @NonNull PrireRoPlayerView pvVideo,
      @NonNull ConstraintLayout rlImage, @NonNull TextView tvComment, @NonNull TextView tvInfo,
      @NonNull ConstraintLayout tvMainLayout, @NonNull TextView tvName,
      @NonNull TextView tvSupplementary) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.footerBlockLineSeparator = footerBlockLineSeparator;
    this.gCenter = gCenter;
    this.ivContextualMenu = ivContextualMenu;
    this.ivImage = ivImage;
    this.ivProfile = ivProfile;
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
    this.tvComment = tvComment;
    this.tvInfo = tvInfo;
    this.tvMainLayout = tvMainLayout;
    this.tvName = tvName;
    this.tvSupplementary = tvSupplementary;
  }

  @NonNull
  public View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public ConstraintLayout getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static BlockFeedCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFeedCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the comment's own ConstraintLayout; the optional add to
    // parent follows.
    View root = inflater.inflate(R.layout.block_feed_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockFeedCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first null lookup decides the report. If ivImage is absent, btnExpand through
    // ivContextualMenu have already been found, the remaining fifteen lookups are never tried, and
    // id holds the ivImage id.
    missingId: {
      id = R.id.btnExpand;
      TextView btnExpand = (TextView) ViewFinder.findViewByIdRecursive(R.id.btnExpand, rootView);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.footerBlockLineSeparator;
      // No cast is applied because the field type is View, so only an absent view can fail this
      // step.
      View footerBlockLineSeparator = ViewFinder.findViewByIdRecursive(R.id.footerBlockLineSeparator, rootView);
      if (footerBlockLineSeparator == null) {
        break missingId;
      }

      id = R.id.gCenter;
      Guideline gCenter = (Guideline) ViewFinder.findViewByIdRecursive(R.id.gCenter, rootView);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivContextualMenu;
      ImageView ivContextualMenu = (ImageView) ViewFinder.findViewByIdRecursive(R.id.ivContextualMenu, rootView);
      if (ivContextualMenu == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) ViewFinder.findViewByIdRecursive(R.id.ivImage, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      RoundedImageView ivProfile = (RoundedImageView) ViewFinder.findViewByIdRecursive(R.id.ivProfile, rootView);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivSupplementary;
      ImageView ivSupplementary = (ImageView) ViewFinder.findViewByIdRecursive(R.id.ivSupplementary, rootView);
      if (ivSupplementary == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      LinearLayout llAttachments = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.llAttachments, rootView);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.llFooterBlock;
      LinearLayout llFooterBlock = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.llFooterBlock, rootView);
      if (llFooterBlock == null) {
        break missingId;
      }

      id = R.id.llInnerBlocks;
      LinearLayout llInnerBlocks = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.llInnerBlocks, rootView);
      if (llInnerBlocks == null) {
        break missingId;
      }

      id = R.id.llLeftActions;
      LinearLayout llLeftActions = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.llLeftActions, rootView);
      if (llLeftActions == null) {
        break missingId;
      }

      id = R.id.llModeratorFooter;
      LinearLayout llModeratorFooter = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.llModeratorFooter, rootView);
      if (llModeratorFooter == null) {
        break missingId;
      }

      id = R.id.llRightActions;
      LinearLayout llRightActions = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.llRightActions, rootView);
      if (llRightActions == null) {
        break missingId;
      }

      id = R.id.moderatorBarBlockLineSeparator;
      // Like the footer separator, this view is taken as a plain View with no cast.
      View moderatorBarBlockLineSeparator = ViewFinder.findViewByIdRecursive(R.id.moderatorBarBlockLineSeparator, rootView);
      if (moderatorBarBlockLineSeparator == null) {
        break missingId;
      }

      id = R.id.pvVideo;
      PrireRoPlayerView pvVideo = (PrireRoPlayerView) ViewFinder.findViewByIdRecursive(R.id.pvVideo, rootView);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rlImage;
      ConstraintLayout rlImage = (ConstraintLayout) ViewFinder.findViewByIdRecursive(R.id.rlImage, rootView);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = (TextView) ViewFinder.findViewByIdRecursive(R.id.tvComment, rootView);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = (TextView) ViewFinder.findViewByIdRecursive(R.id.tvInfo, rootView);
      if (tvInfo == null) {
        break missingId;
      }

      // Taken between the tvInfo and tvName lookups without changing id, so a later failure still
      // reports the right view. A root that is not a ConstraintLayout throws ClassCastException
      // here, before tvName is tried.
      ConstraintLayout tvMainLayout = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = (TextView) ViewFinder.findViewByIdRecursive(R.id.tvName, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSupplementary;
      TextView tvSupplementary = (TextView) ViewFinder.findViewByIdRecursive(R.id.tvSupplementary, rootView);
      if (tvSupplementary == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the root cast for the private field yields
      // the same object as tvMainLayout.
      return new BlockFeedCommentBinding((ConstraintLayout) rootView, btnExpand,
          footerBlockLineSeparator, gCenter, ivContextualMenu, ivImage, ivProfile, ivSupplementary,
          llAttachments, llFooterBlock, llInnerBlocks, llLeftActions, llModeratorFooter,
          llRightActions, moderatorBarBlockLineSeparator, pvVideo, rlImage, tvComment, tvInfo,
          tvMainLayout, tvName, tvSupplementary);
    }
    // id still holds the value set just before the break, which is the lookup that returned null,
    // since the root cast above never assigns id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringTable prefix followed by the full resource name, so its text
    // identifies which view the layout lacks.
    throw new NullPointerException(StringTable.get(1291).concat(missingId));
  }
}
