package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

/**
 * View binding for the <code>row_spotman_item</code> layout.
 */
public final class RowSpotmanItemBinding {
  /**
   * Binding for row_spotman_item. rootView and relativeLayout hold the same ConstraintLayout, the
   * layout's root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final ImageView image;

  /**
   * Same object as getRoot(). bind takes it from the root view rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowSpotmanItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
      @NonNull View horizontalDivider, @NonNull ImageView image,
      @NonNull ConstraintLayout relativeLayout, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.horizontalDivider = horizontalDivider;
    this.image = image;
    this.relativeLayout = relativeLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of RowSpotmanItemBinding from {@code inflater} without a parent.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A <code>RowSpotmanItemBinding</code> instance based on the inflated root view.
   */
  @NonNull
  public static RowSpotmanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of RowSpotmanItemBinding based on the <code>layout/row_spotman_item.xml</code>
   * layout resource. If <code>attachToRoot</code> is {@code true}, the inflated view is added to
   * <code>root</code>.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param root Parent whose layout parameters are used for the inflated {@code View}. Can be
   *     {@code null}.
   * @param attachToRoot Whether the inflated {@code View} is added to <code>root</code>.
   * @return A <code>RowSpotmanItemBinding</code> instance based on the inflated root view.
   */
  @NonNull
  public static RowSpotmanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating with attachToRoot false returns the row itself. Root, when given, only contributes
    // layout parameters until the addView below, which needs a non-null root.
    View view = inflater.inflate(R.layout.row_spotman_item, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the child views of the provided <code>rootView</code> to a new instance of
   * {@link RowSpotmanItemBinding}. If a required child view is missing, a
   * {@link NullPointerException} naming its resource is thrown.
   *
   * @param rootView Root view on which to instantiate bindings.
   * @return A <code>RowSpotmanItemBinding</code> instance.
   */
  @NonNull
  public static RowSpotmanItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment precedes its lookup, so the exception names the first of badge,
    // horizontalDivider, image, subtitle and title that is missing.
    missingId: {
      id = R.id.badge;
      TextView badge = (TextView) ViewFinder.findViewByIdRecursive(R.id.badge, rootView);
      if (badge == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      View horizontalDivider = ViewFinder.findViewByIdRecursive(R.id.horizontalDivider, rootView);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.image;
      ImageView image = (ImageView) ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.image, rootView);
      if (image == null) {
        break missingId;
      }

      // There is no lookup and no null check because the root is reused, so this entry can never
      // be reported missing. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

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

      return new RowSpotmanItemBinding((ConstraintLayout) rootView, badge, horizontalDivider, image,
          relativeLayout, subtitle, title);
    }
    // Example: if badge is missing, no other view is searched and the message ends with
    // "id/badge".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(2888).concat(missingId));
  }
}
