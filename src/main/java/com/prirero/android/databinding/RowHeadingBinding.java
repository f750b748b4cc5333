/*
 * Holds typed references to the badge and title texts and the image and image_arrow icons of the
 * row_heading layout, under a RelativeLayout root. inflate always creates the views unattached,
 * optionally adds them to parent, and calls bind. bind checks the four ids in declaration order
 * and throws a NullPointerException naming the first one it cannot find.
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

import com.jnj.prirero.events.R;

import text.StringTable;

public final class RowHeadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView title;

  private RowHeadingBinding(@NonNull RelativeLayout rootView, @NonNull TextView badge,
      @NonNull ImageView image, @NonNull ImageView imageArrow, @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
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
  public static RowHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHeadingBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.badge;
      TextView badge = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (badge == null) {
        break missingId;
      }

      // image and title use the ids declared in com.datadog.android.R, while badge and image_arrow
      // use the app's R. The layout must carry those same ids for the lookups to succeed.
      id = com.datadog.android.R.id.image;
      ImageView image = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (imageArrow == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (title == null) {
        break missingId;
      }

      // Reached only with all four views non-null, and the root must itself be a RelativeLayout.
      return new RowHeadingBinding((RelativeLayout) rootView, badge, image, imageArrow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringTable entry with the missing view's full resource name appended.
    throw new NullPointerException(StringTable.get(1724).concat(missingId));
  }
}
