/*
 * Holds typed references to the image, image_arrow and title views of the row_img_text layout,
 * under a RelativeLayout root. inflate creates the views without attaching, optionally adds them
 * to parent, then calls bind. bind resolves the three ids in order and either returns the binding
 * or throws a NullPointerException naming the first missing id.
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

public final class RowImgTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView title;

  private RowImgTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imageArrow, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageArrow = imageArrow;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowImgTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowImgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Qualified with the app's R, since the imported R is com.datadog.android.R.
    View root = inflater.inflate(com.jnj.prirero.events.R.layout.row_img_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowImgTextBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      // The image and title ids come from the imported R, and image_arrow comes from the app's R.
      // A view found under an id but of the wrong class throws ClassCastException at its cast.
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

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (title == null) {
        break missingId;
      }

      return new RowImgTextBinding((RelativeLayout) rootView, image, imageArrow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, with id holding the id of the unresolved view.
    throw new NullPointerException(StringTable.get(6408).concat(missingId));
  }
}
