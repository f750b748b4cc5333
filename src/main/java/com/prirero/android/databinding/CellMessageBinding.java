/*
 * Binds the cell_message layout. inflate builds the tree from that layout, and bind then looks for
 * the card, sender image, label and title beneath the root in that order. It stops at the first
 * view not found and throws a NullPointerException naming that resource. The root must be a
 * LinearLayout and is stored both as rootView and as cellMessageLayout, so those fields are the
 * same view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.google.android.material.card.MaterialCardView;
import com.jnj.prirero.events.R;
import com.makeramen.roundedimageview.RoundedImageView;

import text.StringTable;

public final class CellMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cellMessageCard;

  @NonNull
  public final LinearLayout cellMessageLayout;

  @NonNull
  public final RoundedImageView imageSender;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  private CellMessageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cellMessageCard, @NonNull LinearLayout cellMessageLayout,
      @NonNull RoundedImageView imageSender, @NonNull TextView label, @NonNull TextView title) {
    this.rootView = rootView;
    this.cellMessageCard = cellMessageCard;
    this.cellMessageLayout = cellMessageLayout;
    this.imageSender = imageSender;
    this.label = label;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means a given parent only provides layout parameters; the
    // addView below attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // For example, if the card and sender image are found but label is not, the break leaves id at
    // R.id.label, and getResourceName below yields its package:id/label form for the message.
    missingId: {
      id = R.id.cellMessageCard;
      MaterialCardView cellMessageCard = (MaterialCardView) ViewFinder.findViewByIdRecursive(R.id.cellMessageCard, rootView);
      if (cellMessageCard == null) {
        break missingId;
      }

      // cellMessageLayout is the root itself rather than a looked-up child; the cast throws
      // ClassCastException before the later lookups if the root is not a LinearLayout.
      LinearLayout cellMessageLayout = (LinearLayout) rootView;

      id = R.id.image_sender;
      RoundedImageView imageSender = (RoundedImageView) ViewFinder.findViewByIdRecursive(R.id.image_sender, rootView);
      if (imageSender == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewFinder.findViewByIdRecursive(R.id.label, rootView);
      if (label == null) {
        break missingId;
      }

      // The title id comes from the com.datadog.android R class, while the other ids here come
      // from the app's R; the lookup and the error name both use this same id.
      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      return new CellMessageBinding((LinearLayout) rootView, cellMessageCard, cellMessageLayout,
          imageSender, label, title);
    }
    // Reached only through a break, because a successful pass returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.lookup(5526).concat(missingId));
  }
}
