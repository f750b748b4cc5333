/*
 * Binds a person row made of a rounded image, an arrow image, three text views and the root
 * ConstraintLayout. The root is exposed twice, through getRoot and as rowPersonContainer. The
 * image and title ids come from the imported R class, and the others come from the fully qualified
 * app R class. inflate builds the tree and passes it to bind. bind looks the children up in a
 * fixed order and stops at the first one missing.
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

import com.datadog.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

import text.StringTable;

public final class RowPersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView position;

  /**
   * Not looked up by id: bind assigns the root itself, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout rowPersonContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind calls it, after every looked-up child has passed its null check.
   */
  private RowPersonBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView image,
      @NonNull ImageView imageArrow, @NonNull TextView position,
      @NonNull ConstraintLayout rowPersonContainer, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageArrow = imageArrow;
    this.position = position;
    this.rowPersonContainer = rowPersonContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the row stays detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false gives the root layout params from the parent
    // without adding it. A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(com.jnj.prirero.events.R.layout.row_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPersonBinding bind(@NonNull View rootView) {
    // Resolve each child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image;
      // The result must be a RoundedImageView or a subclass of it; a plain ImageView under this id
      // fails at the cast.
      RoundedImageView image = (RoundedImageView) ViewFinder.findViewByIdRecursive(R.id.image, rootView);
      if (image == null) {
        break missingId;
      }

      // From here on the ids come from the fully qualified R class, and the reported name on
      // failure is taken from whichever id is in id.
      id = com.jnj.prirero.events.R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewFinder.findViewByIdRecursive(com.jnj.prirero.events.R.id.image_arrow, rootView);
      if (imageArrow == null) {
        break missingId;
      }

      id = com.jnj.prirero.events.R.id.position;
      TextView position = (TextView) ViewFinder.findViewByIdRecursive(com.jnj.prirero.events.R.id.position, rootView);
      if (position == null) {
        break missingId;
      }

      // This cast runs before subtitle and title are looked up, so a root that is not a
      // ConstraintLayout throws ClassCastException here even if later children are missing.
      ConstraintLayout rowPersonContainer = (ConstraintLayout) rootView;

      id = com.jnj.prirero.events.R.id.subtitle;
      TextView subtitle = (TextView) ViewFinder.findViewByIdRecursive(com.jnj.prirero.events.R.id.subtitle, rootView);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findViewByIdRecursive(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      // Reaching this line means all five looked-up children are non-null.
      return new RowPersonBinding((ConstraintLayout) rootView, image, imageArrow, position,
          rowPersonContainer, subtitle, title);
    }
    // Example: if the first three lookups succeed but subtitle is null, id holds the subtitle id
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(3382).concat(missingId));
  }
}
