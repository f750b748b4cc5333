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

import text.StringTable;

/**
 * View binding for the <code>row_text_double</code> layout.
 */
public final class RowTextDoubleBinding {
  /**
   * Binding for row_text_double: like row_text with an added subtitle. All three children are
   * required.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowTextDoubleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageArrow,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of RowTextDoubleBinding from {@code inflater} without a parent.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A <code>RowTextDoubleBinding</code> instance based on the inflated root view.
   */
  @NonNull
  public static RowTextDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of RowTextDoubleBinding based on the <code>layout/row_text_double.xml</code>
   * layout resource. If <code>attachToRoot</code> is {@code true}, the inflated view is added to
   * <code>root</code>.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param root Parent whose layout parameters are used for the inflated {@code View}. Can be
   *     {@code null}.
   * @param attachToRoot Whether the inflated {@code View} is added to <code>root</code>.
   * @return A <code>RowTextDoubleBinding</code> instance based on the inflated root view.
   */
  @NonNull
  public static RowTextDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating unattached keeps the returned view the row. Root only lends layout parameters
    // until addView, which requires root to be non-null.
    View view = inflater.inflate(R.layout.row_text_double, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the child views of the provided <code>rootView</code> to a new instance of
   * {@link RowTextDoubleBinding}. If a required child view is missing, a
   * {@link NullPointerException} naming its resource is thrown.
   *
   * @param rootView Root view on which to instantiate bindings.
   * @return A <code>RowTextDoubleBinding</code> instance.
   */
  @NonNull
  public static RowTextDoubleBinding bind(@NonNull View rootView) {
    int id;
    // The order is imageArrow, subtitle, title. id is assigned before each lookup, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewFinder.findViewByIdRecursive(R.id.image_arrow, rootView);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.subtitle;
      // A subtitle view of another type fails this cast with ClassCastException, not the
      // missing-view exception.
      TextView subtitle = (TextView) ViewFinder.findViewByIdRecursive(R.id.subtitle, rootView);
      if (subtitle == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new RowTextDoubleBinding((RelativeLayout) rootView, imageArrow, subtitle, title);
    }
    // Example: with subtitle absent, the message ends in "id/subtitle" and title is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(6284).concat(missingId));
  }
}
