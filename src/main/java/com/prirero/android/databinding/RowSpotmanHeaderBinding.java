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

import com.datadog.android.R;

import text.StringTable;

/**
 * View binding for the <code>row_spotman_header</code> layout.
 */
public final class RowSpotmanHeaderBinding {
  /**
   * Binding for a header row with an image and a title. Fields are final and assigned only through
   * bind, which throws rather than leave one null.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private RowSpotmanHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of RowSpotmanHeaderBinding from {@code inflater} without a parent.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A <code>RowSpotmanHeaderBinding</code> instance based on the inflated root view.
   */
  @NonNull
  public static RowSpotmanHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of RowSpotmanHeaderBinding based on the <code>layout/row_spotman_header.xml</code>
   * layout resource. If <code>attachToRoot</code> is {@code true}, the inflated view is added to
   * <code>root</code>.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param root Parent whose layout parameters are used for the inflated {@code View}. Can be
   *     {@code null}.
   * @param attachToRoot Whether the inflated {@code View} is added to <code>root</code>.
   * @return A <code>RowSpotmanHeaderBinding</code> instance based on the inflated root view.
   */
  @NonNull
  public static RowSpotmanHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is named with its full package because the imported R in this file is
    // com.datadog.android.R. Passing false keeps the returned view the row itself, and the addView
    // below needs a non-null root.
    View view = inflater.inflate(com.jnj.prirero.events.R.layout.row_spotman_header, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the child views of the provided <code>rootView</code> to a new instance of
   * {@link RowSpotmanHeaderBinding}. If a required child view is missing, a
   * {@link NullPointerException} naming its resource is thrown.
   *
   * @param rootView Root view on which to instantiate bindings.
   * @return A <code>RowSpotmanHeaderBinding</code> instance.
   */
  @NonNull
  public static RowSpotmanHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup that last ran, so a break reports the view that was missing.
    // image is checked before title.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewFinder.findViewByIdRecursive(R.id.image, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findViewByIdRecursive(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout root is not a RelativeLayout.
      return new RowSpotmanHeaderBinding((RelativeLayout) rootView, image, title);
    }
    // For a missing title, the thrown message is the StringTable text followed by a name ending in
    // "id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(559).concat(missingId));
  }
}
