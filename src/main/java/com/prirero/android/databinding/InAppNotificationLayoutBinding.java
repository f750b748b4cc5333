/*
 * Binds the in_app_notification_layout view tree into typed final fields so callers reach each
 * part without repeated lookups. inflate builds the tree detached, adds it to the parent on
 * request, and hands the root to bind. bind casts the root to LinearLayout and finds four
 * descendants by id through ViewFinder.findViewByIdRecursive. The root also serves as the
 * bottom-sheet field. If any descendant is missing, binding stops with a NullPointerException that
 * names the missing resource.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class InAppNotificationLayoutBinding {
  private final LinearLayout rootView;

  public final LinearLayout inAppNotificationBottomSheet;

  public final RelativeLayout inAppNotificationContainer;

  public final ImageView inAppNotificationImage;

  public final TextView inAppNotificationSubtitle;

  public final TextView inAppNotificationTitle;

  private InAppNotificationLayoutBinding(LinearLayout rootView,
      LinearLayout inAppNotificationBottomSheet,
      RelativeLayout inAppNotificationContainer, ImageView inAppNotificationImage,
      TextView inAppNotificationSubtitle, TextView inAppNotificationTitle) {
    this.rootView = rootView;
    this.inAppNotificationBottomSheet = inAppNotificationBottomSheet;
    this.inAppNotificationContainer = inAppNotificationContainer;
    this.inAppNotificationImage = inAppNotificationImage;
    this.inAppNotificationSubtitle = inAppNotificationSubtitle;
    this.inAppNotificationTitle = inAppNotificationTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static InAppNotificationLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params; adding the view separately
    // keeps root pointing at the inflated view rather than at the parent.
    View root = inflater.inflate(R.layout.in_app_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InAppNotificationLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InAppNotificationLayoutBinding bind(View rootView) {
    // The root is the bottom sheet itself; a root that is not a LinearLayout fails here with
    // ClassCastException before any lookup runs.
    LinearLayout inAppNotificationBottomSheet = (LinearLayout) rootView;

    int id;
    // id is reassigned before each lookup so that, on a null result, the break leaves the block
    // with the id that failed; e.g. if the image is absent, the message names
    // inAppNotificationImage and the subtitle and title are never searched.
    missingId: {
      id = R.id.inAppNotificationContainer;
      RelativeLayout inAppNotificationContainer = (RelativeLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (inAppNotificationContainer == null) {
        break missingId;
      }

      id = R.id.inAppNotificationImage;
      ImageView inAppNotificationImage = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (inAppNotificationImage == null) {
        break missingId;
      }

      id = R.id.inAppNotificationSubtitle;
      TextView inAppNotificationSubtitle = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (inAppNotificationSubtitle == null) {
        break missingId;
      }

      id = R.id.inAppNotificationTitle;
      TextView inAppNotificationTitle = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (inAppNotificationTitle == null) {
        break missingId;
      }

      return new InAppNotificationLayoutBinding((LinearLayout) rootView,
          inAppNotificationBottomSheet, inAppNotificationContainer, inAppNotificationImage,
          inAppNotificationSubtitle, inAppNotificationTitle);
    }
    // Reached only through a break: a StringTable prefix joined to the full resource name of the
    // id that was not found.
    throw new NullPointerException(StringTable.get(5825).concat(rootView.getResources().getResourceName(id)));
  }
}
