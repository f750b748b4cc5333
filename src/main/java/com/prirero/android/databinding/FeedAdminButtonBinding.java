/*
 * Binds the feed_admin_button layout, a LinearLayout root with one image and one label. The
 * inflate methods delegate to bind, which needs both views to exist before it builds the instance.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

/**
 * ViewBinding class for view R.layout.feed_admin_button
 */
public final class FeedAdminButtonBinding {
  private final LinearLayout rootView;

  public final ImageView feedModeratorActionImage;

  public final TextView feedModeratorActionLabel;

  private FeedAdminButtonBinding(LinearLayout rootView,
      ImageView feedModeratorActionImage, TextView feedModeratorActionLabel) {
    this.rootView = rootView;
    this.feedModeratorActionImage = feedModeratorActionImage;
    this.feedModeratorActionLabel = feedModeratorActionLabel;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FeedAdminButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedAdminButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_admin_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the image first and then the label. If both are missing, only the image's id reaches
   * the exception.
   */
  public static FeedAdminButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.feedModeratorActionImage;
      ImageView feedModeratorActionImage =
          (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (feedModeratorActionImage == null) {
        break missingId;
      }

      id = R.id.feedModeratorActionLabel;
      TextView feedModeratorActionLabel =
          (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (feedModeratorActionLabel == null) {
        break missingId;
      }

      return new FeedAdminButtonBinding((LinearLayout) rootView, feedModeratorActionImage,
          feedModeratorActionLabel);
    }
    // Turns the failing id into its resource name and throws NullPointerException, so a broken
    // layout surfaces at bind time, not later through a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2350).concat(missingId));
  }
}
