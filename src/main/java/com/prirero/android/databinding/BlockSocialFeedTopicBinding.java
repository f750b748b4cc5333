/*
 * Holds typed references to the nine child views of a social-feed topic card, resolved once when
 * the layout is bound. Inflation goes through inflate, which defers all view resolution to bind;
 * bind can also be called on a root inflated elsewhere. Lookups run in a fixed order inside a
 * labeled block, and the first child found missing aborts binding with an exception naming its
 * resource id. After construction the holder only carries final references.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import views.ViewFinder;

import com.google.android.material.card.MaterialCardView;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class BlockSocialFeedTopicBinding {
  /**
   * Typed as MaterialCardView; bind performs that cast last, after all nine lookups returned
   * non-null.
   */
  private final MaterialCardView rootView;

  public final TextView btnExpand;

  public final Guideline gCenter;

  public final ImageView ivTopicBanner;

  public final LinearLayout llAttachments;

  public final LinearLayout llLeftActions;

  public final LinearLayout llRightActions;

  public final TextView tvDescription;

  public final TextView tvTime;

  public final TextView tvTitle;

  /**
   * Reached only from bind, so every view argument here has already passed a null check.
   */
  private BlockSocialFeedTopicBinding(MaterialCardView rootView,
      TextView btnExpand, Guideline gCenter, ImageView ivTopicBanner,
      LinearLayout llAttachments, LinearLayout llLeftActions,
      LinearLayout llRightActions, TextView tvDescription,
      TextView tvTime, TextView tvTitle) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.gCenter = gCenter;
    this.ivTopicBanner = ivTopicBanner;
    this.llAttachments = llAttachments;
    this.llLeftActions = llLeftActions;
    this.llRightActions = llRightActions;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attach; the caller positions and attaches the
   * returned root.
   */
  public static BlockSocialFeedTopicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockSocialFeedTopicBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the returned root as the card; a true
    // attachToParent with a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.block_social_feed_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockSocialFeedTopicBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The id variable is overwritten before every lookup, so whichever break fires leaves the id
    // of that view; with ivTopicBanner missing, the checks after it never run.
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

      id = R.id.ivTopicBanner;
      ImageView ivTopicBanner = ViewFinder.findViewByIdRecursive(id, rootView);
      if (ivTopicBanner == null) {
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

      id = R.id.tvDescription;
      TextView tvDescription = ViewFinder.findViewByIdRecursive(id, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewFinder.findViewByIdRecursive(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findViewByIdRecursive(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new BlockSocialFeedTopicBinding((MaterialCardView) rootView, btnExpand, gCenter,
          ivTopicBanner, llAttachments, llLeftActions, llRightActions, tvDescription, tvTime,
          tvTitle);
    }
    // Reached only through a break; the resource name makes the failing id readable, and
    // getResourceName throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringTable entry with the resource name appended, thrown as a
    // NullPointerException.
    throw new NullPointerException(StringTable.getString(4175).concat(missingId));
  }
}
