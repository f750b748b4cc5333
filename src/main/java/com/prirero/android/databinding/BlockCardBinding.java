/*
 * Binds the card layout. Its top view is a MaterialCardView, inside which bind finds a
 * LinearLayout container and a placeholder ImageView by id; if either is absent, it throws with
 * that id's resource name. The root card is stored twice, as the private root and as the public
 * rootCardView field, so both refer to the same object.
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

public final class BlockCardBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout blockCardLayout;

  @NonNull
  public final ImageView cardBlockPlaceholder;

  /**
   * Same object as rootView, set from the root cast in bind rather than from a lookup.
   */
  @NonNull
  public final MaterialCardView rootCardView;

  private BlockCardBinding(@NonNull MaterialCardView rootView,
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
  public static BlockCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Two lookups run in order, blockCardLayout then cardBlockPlaceholder; if the first is absent,
    // the second is never tried and id names the first.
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

      // Taken from rootView itself, so no lookup or null check applies; a root that is not a card
      // throws ClassCastException here before the constructor runs.
      MaterialCardView rootCardView = (MaterialCardView) rootView;

      return new BlockCardBinding((MaterialCardView) rootView, blockCardLayout, cardBlockPlaceholder,
          rootCardView);
    }
    // The failing id becomes its resource name, appended to a message prefix from StringTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5863).concat(missingId));
  }
}
