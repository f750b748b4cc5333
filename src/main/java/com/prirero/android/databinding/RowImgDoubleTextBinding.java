/*
 * Holds typed references for the row_img_double_text layout: the image and image_arrow icons, the
 * subtitle and title texts, and the container, which is the RelativeLayout root itself. inflate
 * builds the views unattached, optionally adds them to parent, and calls bind. bind resolves the
 * ids in order and throws a NullPointerException with the resource name of the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.datadog.android.R;

import text.StringTable;

public final class RowImgDoubleTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final RelativeLayout rowImgDoubleContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowImgDoubleTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imageArrow, @NonNull RelativeLayout rowImgDoubleContainer,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageArrow = imageArrow;
    this.rowImgDoubleContainer = rowImgDoubleContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowImgDoubleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowImgDoubleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is qualified with com.jnj.prirero.events.R because the unqualified R in this file
    // is the imported com.datadog.android.R.
    View root = inflater.inflate(com.jnj.prirero.events.R.layout.row_img_double_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowImgDoubleTextBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      // image and title use the unqualified R, while image_arrow and subtitle use the app's R.
      // Each id is stored in id before its lookup, so a failure reports the right name.
      id = R.id.image;
      ImageView image = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = com.jnj.prirero.events.R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (imageArrow == null) {
        break missingId;
      }

      // The container is not looked up but is the root cast directly, so it always equals
      // getRoot() and can never cause the missing-id error.
      RelativeLayout rowImgDoubleContainer = (RelativeLayout) rootView;

      id = com.jnj.prirero.events.R.id.subtitle;
      TextView subtitle = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The rootView and rowImgDoubleContainer fields receive the same RelativeLayout instance.
      return new RowImgDoubleTextBinding((RelativeLayout) rootView, image, imageArrow,
          rowImgDoubleContainer, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4498).concat(missingId));
  }
}
