/*
 * Holds typed references to the body, time and title texts, the image_orb icon and the
 * image_sender RoundedImageView of the row_message layout, under a ConstraintLayout root. inflate
 * creates the views unattached, optionally adds them to parent, and calls bind. bind resolves the
 * five ids in order and either returns the binding or throws a NullPointerException naming the
 * first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.makeramen.roundedimageview.RoundedImageView;

import text.StringTable;

public final class RowMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView imageOrb;

  @NonNull
  public final RoundedImageView imageSender;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private RowMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull ImageView imageOrb, @NonNull RoundedImageView imageSender, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imageOrb = imageOrb;
    this.imageSender = imageSender;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here. Attaching is done below and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMessageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (body == null) {
        break missingId;
      }

      id = R.id.image_orb;
      ImageView imageOrb = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (imageOrb == null) {
        break missingId;
      }

      id = R.id.image_sender;
      // image_sender must be a RoundedImageView: a plain ImageView under this id makes the cast
      // throw ClassCastException instead of producing the missing-id error.
      RoundedImageView imageSender = (RoundedImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (imageSender == null) {
        break missingId;
      }

      // time and title take their ids from com.datadog.android.R, while body, image_orb and
      // image_sender use the app's R.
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

      return new RowMessageBinding((ConstraintLayout) rootView, body, imageOrb, imageSender, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id here holds whichever of the five lookups first returned null. For example, it is
    // R.id.image_orb if body was found but image_orb was not.
    throw new NullPointerException(StringTable.get(322).concat(missingId));
  }
}
