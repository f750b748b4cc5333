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
 * View binding for the <code>row_text_api</code> layout.
 */
public final class RowTextApiBinding {
  /**
   * Binding for row_text_api with four required children: body, imagePlace, subtitle and title.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView imagePlace;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowTextApiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull ImageView imagePlace, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imagePlace = imagePlace;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of RowTextApiBinding from {@code inflater} without a parent.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A <code>RowTextApiBinding</code> instance based on the inflated root view.
   */
  @NonNull
  public static RowTextApiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of RowTextApiBinding based on the <code>layout/row_text_api.xml</code>
   * layout resource. If <code>attachToRoot</code> is {@code true}, the inflated view is added to
   * <code>root</code>.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param root Parent whose layout parameters are used for the inflated {@code View}. Can be
   *     {@code null}.
   * @param attachToRoot Whether the inflated {@code View} is added to <code>root</code>.
   * @return A <code>RowTextApiBinding</code> instance based on the inflated root view.
   */
  @NonNull
  public static RowTextApiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing false returns the inflated row instead of root. Attaching is done by the addView
    // below and needs root to be non-null.
    View view = inflater.inflate(R.layout.row_text_api, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the child views of the provided <code>rootView</code> to a new instance of
   * {@link RowTextApiBinding}. If a required child view is missing, a
   * {@link NullPointerException} naming its resource is thrown.
   *
   * @param rootView Root view on which to instantiate bindings.
   * @return A <code>RowTextApiBinding</code> instance.
   */
  @NonNull
  public static RowTextApiBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order with id set first, so a break names the first missing view and
    // skips the rest.
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewFinder.findViewByIdRecursive(R.id.body, rootView);
      if (body == null) {
        break missingId;
      }

      id = R.id.image_place;
      // A view under image_place that is not an ImageView fails with ClassCastException rather
      // than being reported missing.
      ImageView imagePlace = (ImageView) ViewFinder.findViewByIdRecursive(R.id.image_place, rootView);
      if (imagePlace == null) {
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

      // The root cast happens only after all four children are found. A root of another type
      // throws ClassCastException here.
      return new RowTextApiBinding((ConstraintLayout) rootView, body, imagePlace, subtitle, title);
    }
    // Example: if body is missing, the message ends in "id/body" and no other view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(4421).concat(missingId));
  }
}
