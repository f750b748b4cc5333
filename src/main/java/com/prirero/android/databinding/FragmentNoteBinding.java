/*
 * Collects the views of the fragment_note layout under a RelativeLayout root. Both inflate
 * overloads build the layout and hand it to bind. bind fetches eleven children by id in a fixed
 * order and also exposes the root itself as noteRL. The first child that cannot be found stops the
 * search and causes a NullPointerException whose message ends with that child's resource name, so
 * a partly filled binding is never returned.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import views.ViewFinder;

import com.google.android.material.card.MaterialCardView;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentNoteBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout attachImagesLayout;

  @NonNull
  public final Guideline gCenter;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final AppCompatImageView ivGallery;

  @NonNull
  public final MaterialCardView noteParent;

  /**
   * Refers to the same RelativeLayout as rootView, since bind sets both from the one root it
   * receives.
   */
  @NonNull
  public final RelativeLayout noteRL;

  @NonNull
  public final ScrollView noteScrollView;

  /**
   * Typed as plain View, so bind stores whatever view carries this id without a cast. The same
   * holds for popupMenuAnchor.
   */
  @NonNull
  public final View noteSeparator;

  @NonNull
  public final LinearLayout notesLayout;

  @NonNull
  public final ImageView parentIcon;

  @NonNull
  public final TextView parentTitle;

  @NonNull
  public final View popupMenuAnchor;

  /**
   * Only bind calls this private constructor, and it does so after every looked-up argument has
   * passed its null check. That is what backs the NonNull marks on the fields.
   */
  private FragmentNoteBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ConstraintLayout attachImagesLayout, @NonNull final Guideline gCenter,
      @NonNull final AppCompatImageView ivCamera, @NonNull final AppCompatImageView ivGallery,
      @NonNull final MaterialCardView noteParent, @NonNull final RelativeLayout noteRL,
      @NonNull final ScrollView noteScrollView, @NonNull final View noteSeparator,
      @NonNull final LinearLayout notesLayout, @NonNull final ImageView parentIcon,
      @NonNull final TextView parentTitle, @NonNull final View popupMenuAnchor) {
    this.rootView = rootView;
    this.attachImagesLayout = attachImagesLayout;
    this.gCenter = gCenter;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.noteParent = noteParent;
    this.noteRL = noteRL;
    this.noteScrollView = noteScrollView;
    this.noteSeparator = noteSeparator;
    this.notesLayout = notesLayout;
    this.parentIcon = parentIcon;
    this.parentTitle = parentTitle;
    this.popupMenuAnchor = popupMenuAnchor;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater gets parent for layout parameters but attach false. The manual addView that
    // follows needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteBinding bind(@NonNull final View rootView) {
    int id;
    // Example: suppose attachImagesLayout and gCenter are found but ivCamera is not. id was set to
    // R.id.ivCamera just before the failing lookup, and the break skips the constructor call. The
    // exception message then ends with the ivCamera resource name, and the views after it are
    // never looked up.
    missingId: {
      id = R.id.attachImagesLayout;
      final ConstraintLayout attachImagesLayout = (ConstraintLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (attachImagesLayout == null) break missingId;

      id = R.id.gCenter;
      final Guideline gCenter = (Guideline) ViewFinder.findViewByIdRecursive(id, rootView);
      if (gCenter == null) break missingId;

      id = R.id.ivCamera;
      final AppCompatImageView ivCamera = (AppCompatImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (ivCamera == null) break missingId;

      id = R.id.ivGallery;
      final AppCompatImageView ivGallery = (AppCompatImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (ivGallery == null) break missingId;

      id = R.id.noteParent;
      final MaterialCardView noteParent = (MaterialCardView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (noteParent == null) break missingId;

      // Taken from the root by cast rather than found by id, so it cannot be missing. A root of
      // another type throws ClassCastException here, before the remaining lookups.
      final RelativeLayout noteRL = (RelativeLayout) rootView;

      id = R.id.noteScrollView;
      final ScrollView noteScrollView = (ScrollView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (noteScrollView == null) break missingId;

      id = R.id.noteSeparator;
      // No cast is needed because the field type is View, so only the null check can reject this
      // view.
      final View noteSeparator = ViewFinder.findViewByIdRecursive(id, rootView);
      if (noteSeparator == null) break missingId;

      id = R.id.notesLayout;
      final LinearLayout notesLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (notesLayout == null) break missingId;

      id = R.id.parentIcon;
      final ImageView parentIcon = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (parentIcon == null) break missingId;

      id = R.id.parentTitle;
      final TextView parentTitle = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (parentTitle == null) break missingId;

      id = R.id.popupMenuAnchor;
      final View popupMenuAnchor = ViewFinder.findViewByIdRecursive(id, rootView);
      if (popupMenuAnchor == null) break missingId;

      return new FragmentNoteBinding((RelativeLayout) rootView, attachImagesLayout, gCenter, ivCamera, ivGallery, noteParent, noteRL, noteScrollView, noteSeparator, notesLayout, parentIcon, parentTitle, popupMenuAnchor);
    }
    // The id comes back as a package:type/entry string and is appended to a prefix from
    // StringTable.
    final String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1083).concat(missingResourceName));
  }
}
