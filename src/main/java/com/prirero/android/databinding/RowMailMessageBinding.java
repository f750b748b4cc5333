/*
 * Holds typed references to seven views of the row_mail_message layout, under a RelativeLayout
 * root. These are the body, subtitle, time and title texts, the image_arrow and image_orb icons,
 * and the mail_text LinearLayout. inflate creates the views unattached, optionally adds them to
 * parent, and hands them to bind. bind looks up each id in a fixed order and throws a
 * NullPointerException naming the first one it cannot resolve.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class RowMailMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageOrb;

  @NonNull
  public final LinearLayout mailText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private RowMailMessageBinding(@NonNull RelativeLayout rootView, @NonNull TextView body,
      @NonNull ImageView imageArrow, @NonNull ImageView imageOrb, @NonNull LinearLayout mailText,
      @NonNull TextView subtitle, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imageArrow = imageArrow;
    this.imageOrb = imageOrb;
    this.mailText = mailText;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMailMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMailMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. The manual attach below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_mail_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMailMessageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    // Lookup order is body, image_arrow, image_orb, mail_text, subtitle, time, title. For example,
    // if only subtitle and title are missing, the block exits at subtitle and the message names
    // it.
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (body == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_orb;
      ImageView imageOrb = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (imageOrb == null) {
        break missingId;
      }

      id = R.id.mail_text;
      LinearLayout mailText = (LinearLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (mailText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (subtitle == null) {
        break missingId;
      }

      // time and title use ids declared in com.datadog.android.R, while the other five use the
      // app's R imported above, so the layout must carry these exact ids.
      id = com.datadog.android.R.id.time;
      TextView time = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (time == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout's root has another
      // type.
      return new RowMailMessageBinding((RelativeLayout) rootView, body, imageArrow, imageOrb, mailText, subtitle, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a StringTable entry with the resource name of the id left in id.
    throw new NullPointerException(StringTable.get(4576).concat(missingId));
  }
}
