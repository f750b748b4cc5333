/*
 * Wraps an inflated social-feed comment card so callers reach its eleven child views through final
 * fields instead of repeated id lookups. Both inflate overloads inflate the layout unattached,
 * optionally add it to the parent, then hand the root to bind, where the views are resolved. bind
 * looks up each child by id under the root, in field order, and either builds the holder or throws
 * naming the first id it could not find. Once built, the holder's fields are final and it only
 * keeps references to views that belong to the inflated hierarchy.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import views.ViewFinder;

import com.google.android.material.card.MaterialCardView;
import com.jnj.prirero.events.R;
import com.makeramen.roundedimageview.RoundedImageView;

import text.StringTable;

public final class BlockSocialFeedCommentBinding {
  /**
   * Private and reached through getRoot; bind casts the root to MaterialCardView only after every
   * child lookup has succeeded, so a wrong root type fails there with a ClassCastException.
   */
  private final MaterialCardView rootView;

  public final TextView btnExpand;

  public final Guideline gCenter;

  public final AppCompatImageView ivCommentImage;

  public final RoundedImageView ivProfile;

  public final LinearLayout llAttachments;

  public final LinearLayout llLeftActions;

  public final LinearLayout llRightActions;

  public final TextView tvComment;

  public final TextView tvInfo;

  public final TextView tvName;

  public final TextView tvTime;

  /**
   * Private so instances come only from bind, which has already rejected a null result for every
   * child argument.
   */
  private BlockSocialFeedCommentBinding(MaterialCardView rootView,
      TextView btnExpand, Guideline gCenter,
      AppCompatImageView ivCommentImage, RoundedImageView ivProfile,
      LinearLayout llAttachments, LinearLayout llLeftActions,
      LinearLayout llRightActions, TextView tvComment, TextView tvInfo,
      TextView tvName, TextView tvTime) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.gCenter = gCenter;
    this.ivCommentImage = ivCommentImage;
    this.ivProfile = ivProfile;
    this.llAttachments = llAttachments;
    this.llLeftActions = llLeftActions;
    this.llRightActions = llRightActions;
    this.tvComment = tvComment;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the card is never added anywhere and the caller must attach
   * getRoot itself.
   */
  public static BlockSocialFeedCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockSocialFeedCommentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the card itself rather than the parent; the
    // parent, if given, only supplies layout params. When attachToParent is true with a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.block_social_feed_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockSocialFeedCommentBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id before its lookup, so on break the variable holds exactly the id
    // that failed; if tvInfo and tvTime are both absent, tvInfo is reported because it is checked
    // first.
    missingId: {
      id = R.id.btnExpand;
      TextView btnExpand = ViewFinder.findViewByIdRecursive(id, rootView);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.gCenter;
      Guideline gCenter = ViewFinder.findViewByIdRecursive(id, rootView);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivCommentImage;
      AppCompatImageView ivCommentImage = ViewFinder.findViewByIdRecursive(id, rootView);
      if (ivCommentImage == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      RoundedImageView ivProfile = ViewFinder.findViewByIdRecursive(id, rootView);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      LinearLayout llAttachments = ViewFinder.findViewByIdRecursive(id, rootView);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.llLeftActions;
      LinearLayout llLeftActions = ViewFinder.findViewByIdRecursive(id, rootView);
      if (llLeftActions == null) {
        break missingId;
      }

      id = R.id.llRightActions;
      LinearLayout llRightActions = ViewFinder.findViewByIdRecursive(id, rootView);
      if (llRightActions == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewFinder.findViewByIdRecursive(id, rootView);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewFinder.findViewByIdRecursive(id, rootView);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewFinder.findViewByIdRecursive(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewFinder.findViewByIdRecursive(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      return new BlockSocialFeedCommentBinding((MaterialCardView) rootView, btnExpand, gCenter,
          ivCommentImage, ivProfile, llAttachments, llLeftActions, llRightActions, tvComment,
          tvInfo, tvName, tvTime);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // itself throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException whose text is a StringTable prefix
    // followed by the resource name.
    throw new NullPointerException(StringTable.getString(5953).concat(missingId));
  }
}
