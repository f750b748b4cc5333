/*
 * Gives typed access to a RoundedImageView and a TextView in the block_image layout, whose root is
 * a RelativeLayout. inflate builds the tree and passes its root to bind. bind looks up block_image
 * and then block_title, and throws a NullPointerException naming whichever is missing first. Field
 * names are the camel-case forms of those snake-case ids.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.branding.CallbackWrapper;

import com.jnj.prirero.events.R;
import com.makeramen.roundedimageview.RoundedImageView;

import text.StringTable;

public final class BlockImageBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView blockImage;

  @NonNull
  public final TextView blockTitle;

  private BlockImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView blockImage, @NonNull TextView blockTitle) {
    this.rootView = rootView;
    this.blockImage = blockImage;
    this.blockTitle = blockTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the root is attached below, and only on request.
    View root = inflater.inflate(R.layout.block_image, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockImageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception message.
    int id;
    // id is assigned before each lookup, so a break on null leaves it holding the missing view's
    // id. If both views are absent, block_image is reported.
    missingId: {
      id = R.id.block_image;
      RoundedImageView blockImage = CallbackWrapper.findViewByIdRecursive(R.id.block_image, rootView);
      if (blockImage == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = CallbackWrapper.findViewByIdRecursive(R.id.block_title, rootView);
      if (blockTitle == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded. The cast fails with ClassCastException for a root
      // that is not a RelativeLayout.
      return new BlockImageBinding((RelativeLayout) rootView, blockImage, blockTitle);
    }
    // Turns the id into its package:type/entry name, which is appended to a StringTable message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2642).concat(missingId));
  }
}
