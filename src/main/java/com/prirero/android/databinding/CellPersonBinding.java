/*
 * Binds the cell_person layout to its image, position, subtitle and title views. bind looks these
 * up in that order under the root and throws a NullPointerException naming the first missing id.
 * inflate only builds the tree and then delegates to bind. The root must be a ConstraintLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.datadog.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

import text.StringTable;

public final class CellPersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private CellPersonBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView image,
      @NonNull TextView position, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.position = position;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is written with the app's full package because the R imported in this file is
    // the com.datadog.android one.
    View root = inflater.inflate(com.jnj.prirero.events.R.layout.cell_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPersonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // For example, if image and position are found but subtitle is not, id is left at the app's
    // R.id.subtitle when the break jumps out.
    missingId: {
      // image and title use ids from the imported com.datadog.android R, while position and
      // subtitle use the app's R; id is set to the same value each lookup uses, so the error names
      // the right resource.
      id = R.id.image;
      RoundedImageView image = (RoundedImageView) ViewFinder.findViewByIdRecursive(R.id.image, rootView);
      if (image == null) {
        break missingId;
      }

      id = com.jnj.prirero.events.R.id.position;
      TextView position = (TextView) ViewFinder.findViewByIdRecursive(com.jnj.prirero.events.R.id.position, rootView);
      if (position == null) {
        break missingId;
      }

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

      // The ConstraintLayout cast happens only after all four views are found, so a wrong root
      // type shows up as ClassCastException only when no id is missing.
      return new CellPersonBinding((ConstraintLayout) rootView, image, position, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.lookup(6877).concat(missingId));
  }
}
