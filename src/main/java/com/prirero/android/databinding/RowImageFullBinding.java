/*
 * Binds the row_image_full layout, whose root is itself an ImageView. No child lookup is needed,
 * and the same view serves as both root and image.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class RowImageFullBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private RowImageFullBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowImageFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowImageFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_image_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowImageFullBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts and be stored in both fields, since
    // casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(6581));
    }

    // image and rootView are the same object, and a root of any other type throws
    // ClassCastException here.
    ImageView image = (ImageView) rootView;

    return new RowImageFullBinding((ImageView) rootView, image);
  }
}
