package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.makeramen.roundedimageview.RoundedImageView;

import text.StringTable;

/**
 * View binding for the <code>row_spotman_profile</code> layout.
 */
public final class RowSpotmanProfileBinding {
  /**
   * Binding for row_spotman_profile: a RelativeLayout root with a background image, overlay,
   * rounded image, subtitle and title, all required.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowSpotmanProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull View backgroundOverlay,
      @NonNull RoundedImageView image, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.backgroundOverlay = backgroundOverlay;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of RowSpotmanProfileBinding from {@code inflater} without a parent.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A <code>RowSpotmanProfileBinding</code> instance based on the inflated root view.
   */
  @NonNull
  public static RowSpotmanProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of RowSpotmanProfileBinding based on the <code>layout/row_spotman_profile.xml</code>
   * layout resource. If <code>attachToRoot</code> is {@code true}, the inflated view is added to
   * <code>root</code>.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param root Parent whose layout parameters are used for the inflated {@code View}. Can be
   *     {@code null}.
   * @param attachToRoot Whether the inflated {@code View} is added to <code>root</code>.
   * @return A <code>RowSpotmanProfileBinding</code> instance based on the inflated root view.
   */
  @NonNull
  public static RowSpotmanProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The row is inflated unattached so the returned view is the row itself. addView then attaches
    // it, which fails if attachToRoot is true and root is null.
    View view = inflater.inflate(R.layout.row_spotman_profile, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the child views of the provided <code>rootView</code> to a new instance of
   * {@link RowSpotmanProfileBinding}. If a required child view is missing, a
   * {@link NullPointerException} naming its resource is thrown.
   *
   * @param rootView Root view on which to instantiate bindings.
   * @return A <code>RowSpotmanProfileBinding</code> instance.
   */
  @NonNull
  public static RowSpotmanProfileBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in a fixed order and id is set before each one, so only the first missing
    // view is named.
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
      // Requires a RoundedImageView. A plain ImageView with this id would fail this cast with
      // ClassCastException.
      RoundedImageView image = (RoundedImageView) ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.image, rootView);
      if (image == null) {
        break missingId;
      }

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

      // Unlike the new-profile row, the root must be a RelativeLayout. If it is not, the cast
      // fails after all children are found.
      return new RowSpotmanProfileBinding((RelativeLayout) rootView, backgroundImage,
          backgroundOverlay, image, subtitle, title);
    }
    // getResourceName throws Resources.NotFoundException if id has no resource name, in place of
    // the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(693).concat(missingId));
  }
}
