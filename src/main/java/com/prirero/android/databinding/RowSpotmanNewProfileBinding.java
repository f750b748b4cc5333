package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.makeramen.roundedimageview.RoundedImageView;

import text.StringTable;

/**
 * View binding for the <code>row_spotman_new_profile</code> layout.
 */
public final class RowSpotmanNewProfileBinding {
  /**
   * Binding for row_spotman_new_profile. rootView and profileContainer are the same FrameLayout;
   * the other five fields are descendants found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View backgroundOverlay;

  /**
   * Typed as RoundedImageView from the makeramen library. The view with this id must be of that
   * class or bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final FrameLayout profileContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowSpotmanNewProfileBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull View backgroundOverlay,
      @NonNull RoundedImageView image, @NonNull FrameLayout profileContainer,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.backgroundOverlay = backgroundOverlay;
    this.image = image;
    this.profileContainer = profileContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of RowSpotmanNewProfileBinding from {@code inflater} without a parent.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A <code>RowSpotmanNewProfileBinding</code> instance based on the inflated root view.
   */
  @NonNull
  public static RowSpotmanNewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of RowSpotmanNewProfileBinding based on the <code>layout/row_spotman_new_profile.xml</code>
   * layout resource. If <code>attachToRoot</code> is {@code true}, the inflated view is added to
   * <code>root</code>.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param root Parent whose layout parameters are used for the inflated {@code View}. Can be
   *     {@code null}.
   * @param attachToRoot Whether the inflated {@code View} is added to <code>root</code>.
   * @return A <code>RowSpotmanNewProfileBinding</code> instance based on the inflated root view.
   */
  @NonNull
  public static RowSpotmanNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing false makes inflate return the row, not root. Attaching is done separately below and
    // requires root to be non-null.
    View view = inflater.inflate(R.layout.row_spotman_new_profile, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the child views of the provided <code>rootView</code> to a new instance of
   * {@link RowSpotmanNewProfileBinding}. If a required child view is missing, a
   * {@link NullPointerException} naming its resource is thrown.
   *
   * @param rootView Root view on which to instantiate bindings.
   * @return A <code>RowSpotmanNewProfileBinding</code> instance.
   */
  @NonNull
  public static RowSpotmanNewProfileBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so leaving the block early reports exactly the view that
    // came back null.
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = (ImageView) ViewFinder.findViewByIdRecursive(R.id.backgroundImage, rootView);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.backgroundOverlay;
      View backgroundOverlay = ViewFinder.findViewByIdRecursive(R.id.backgroundOverlay, rootView);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.image;
      RoundedImageView image = (RoundedImageView) ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.image, rootView);
      if (image == null) {
        break missingId;
      }

      // The root is reused as the container, so it needs no null check. A root that is not a
      // FrameLayout throws ClassCastException before subtitle and title are searched.
      FrameLayout profileContainer = (FrameLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewFinder.findViewByIdRecursive(R.id.subtitle, rootView);
      if (subtitle == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      return new RowSpotmanNewProfileBinding((FrameLayout) rootView, backgroundImage,
          backgroundOverlay, image, profileContainer, subtitle, title);
    }
    // getResourceName gives "package:type/entry", so a missing subtitle yields a message ending in
    // "id/subtitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(2335).concat(missingId));
  }
}
