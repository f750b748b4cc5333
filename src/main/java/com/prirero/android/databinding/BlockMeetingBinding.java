/*
 * Binds block_meeting, a MaterialCardView root holding a ConstraintLayout with date, time, title
 * and location TextViews, a status ImageView, a right-side LinearLayout and a constraint Barrier.
 * The inflate overloads create the tree and pass its root to bind. bind looks up eight children by
 * id and stops at the first missing one, throwing with its resource name. The card root is exposed
 * twice, through getRoot and as rootCardView, and both always refer to the same object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.google.android.material.card.MaterialCardView;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class BlockMeetingBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A ConstraintLayout helper that positions other views; bind still requires it like any other
   * child and fails if it is absent.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ConstraintLayout blockMeetingLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final LinearLayout rightLinearLayout;

  /**
   * The same instance as rootView; bind takes it from the root rather than searching for it.
   */
  @NonNull
  public final MaterialCardView rootCardView;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  private BlockMeetingBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier1,
      @NonNull ConstraintLayout blockMeetingLayout, @NonNull TextView dateTextView,
      @NonNull TextView locationTextView, @NonNull LinearLayout rightLinearLayout,
      @NonNull MaterialCardView rootCardView, @NonNull ImageView statusImageView,
      @NonNull TextView timeTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.blockMeetingLayout = blockMeetingLayout;
    this.dateTextView = dateTextView;
    this.locationTextView = locationTextView;
    this.rightLinearLayout = rightLinearLayout;
    this.rootCardView = rootCardView;
    this.statusImageView = statusImageView;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static BlockMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockMeetingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break reports exactly the child that
    // failed. Barrier_1 is checked first and titleTextView last, so for example a layout missing
    // both dateTextView and titleTextView reports dateTextView.
    missingId: {
      id = R.id.barrier_1;
      Barrier barrier1 = (Barrier) ViewFinder.findViewByIdRecursive(id, rootView);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.blockMeetingLayout;
      ConstraintLayout blockMeetingLayout = (ConstraintLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (blockMeetingLayout == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.rightLinearLayout;
      LinearLayout rightLinearLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (rightLinearLayout == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this field can never be the one reported missing.
      MaterialCardView rootCardView = (MaterialCardView) rootView;

      id = R.id.statusImageView;
      // A view with this id that is not an ImageView throws ClassCastException, not the missing-id
      // error.
      ImageView statusImageView = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (titleTextView == null) {
        break missingId;
      }

      return new BlockMeetingBinding((MaterialCardView) rootView, barrier1, blockMeetingLayout,
          dateTextView, locationTextView, rightLinearLayout, rootCardView, statusImageView,
          timeTextView, titleTextView);
    }
    // Converts the failing numeric id to its resource name and appends it to the StringTable text
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(3956).concat(missingId));
  }
}
