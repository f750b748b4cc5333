/*
 * Binds the elevated card layout, which has the same shape as the plain card binding: a
 * MaterialCardView root holding a LinearLayout and a placeholder ImageView found by id. bind stops
 * at the first absent child and reports its resource name. On success, the root card fills both
 * the private root and the public rootCardView field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.google.android.material.card.MaterialCardView;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class BlockCardElevatedBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout blockCardLayout;

  @NonNull
  public final ImageView cardBlockPlaceholder;

  @NonNull
  public final MaterialCardView rootCardView;

  private BlockCardElevatedBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout blockCardLayout, @NonNull ImageView cardBlockPlaceholder,
      @NonNull MaterialCardView rootCardView) {
    this.rootView = rootView;
    this.blockCardLayout = blockCardLayout;
    this.cardBlockPlaceholder = cardBlockPlaceholder;
    this.rootCardView = rootCardView;
  }

  @NonNull
  public View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public MaterialCardView getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static BlockCardElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCardElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the card itself; when attachToParent is true, the card
    // is added to parent by hand afterwards.
    View root = inflater.inflate(R.layout.block_card_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCardElevatedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Control leaves this block in one of two ways: through the return with a complete binding, or
    // through break with id set to the child that was not found.
    missingId: {
      id = R.id.blockCardLayout;
      LinearLayout blockCardLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.blockCardLayout, rootView);
      if (blockCardLayout == null) {
        break missingId;
      }

      id = R.id.cardBlockPlaceholder;
      ImageView cardBlockPlaceholder = (ImageView) ViewFinder.findViewByIdRecursive(R.id.cardBlockPlaceholder, rootView);
      if (cardBlockPlaceholder == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup; a root that is not a MaterialCardView throws
      // ClassCastException before any binding is built.
      MaterialCardView rootCardView = (MaterialCardView) rootView;

      return new BlockCardElevatedBinding((MaterialCardView) rootView, blockCardLayout, cardBlockPlaceholder,
          rootCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(7251).concat(missingId));
  }
}
