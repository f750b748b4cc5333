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
 * View binding for the <code>row_session_track</code> layout.
 */
public final class RowSessionTrackBinding {
  /**
   * Holds the row_session_track root and its seven child views. Every field is set once by the
   * private constructor, and instances come only from bind, so each field is non-null whenever a
   * binding exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageOrangeCheck;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  @NonNull
  public final View trackIndicator;

  private RowSessionTrackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageArrow,
      @NonNull ImageView imageOrangeCheck, @NonNull View separator, @NonNull TextView subtitle,
      @NonNull TextView tag, @NonNull TextView title, @NonNull View trackIndicator) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.imageOrangeCheck = imageOrangeCheck;
    this.separator = separator;
    this.subtitle = subtitle;
    this.tag = tag;
    this.title = title;
    this.trackIndicator = trackIndicator;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of RowSessionTrackBinding from {@code inflater} without a parent.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A <code>RowSessionTrackBinding</code> instance based on the inflated root view.
   */
  @NonNull
  public static RowSessionTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the layout_ attributes of the row's root element. The
    // caller gets default layout parameters when it adds the view later.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of RowSessionTrackBinding based on the <code>layout/row_session_track.xml</code>
   * layout resource. If <code>attachToRoot</code> is {@code true}, the inflated view is added to
   * <code>root</code>.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param root Parent whose layout parameters are used for the inflated {@code View}. Can be
   *     {@code null}.
   * @param attachToRoot Whether the inflated {@code View} is added to <code>root</code>.
   * @return A <code>RowSessionTrackBinding</code> instance based on the inflated root view.
   */
  @NonNull
  public static RowSessionTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // False is passed so the inflater returns the row itself rather than root. Root still supplies
    // layout parameters, and the addView below does the attaching. With attachToRoot true, root
    // must be non-null.
    View view = inflater.inflate(R.layout.row_session_track, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the child views of the provided <code>rootView</code> to a new instance of
   * {@link RowSessionTrackBinding}. If a required child view is missing, a
   * {@link NullPointerException} naming its resource is thrown.
   *
   * @param rootView Root view on which to instantiate bindings.
   * @return A <code>RowSessionTrackBinding</code> instance.
   */
  @NonNull
  public static RowSessionTrackBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so on leaving the block it holds the resource of the
    // first view found missing. Later views are not looked up.
    int id;
    missingId: {
      id = R.id.image_arrow;
      // A view with this id but another type fails the cast with ClassCastException, not the
      // NullPointerException below.
      ImageView imageArrow = (ImageView) ViewFinder.findViewByIdRecursive(R.id.image_arrow, rootView);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_orange_check;
      ImageView imageOrangeCheck = (ImageView) ViewFinder.findViewByIdRecursive(R.id.image_orange_check, rootView);
      if (imageOrangeCheck == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewFinder.findViewByIdRecursive(R.id.separator, rootView);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewFinder.findViewByIdRecursive(R.id.subtitle, rootView);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = (TextView) ViewFinder.findViewByIdRecursive(R.id.tag, rootView);
      if (tag == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.track_indicator;
      View trackIndicator = ViewFinder.findViewByIdRecursive(R.id.track_indicator, rootView);
      if (trackIndicator == null) {
        break missingId;
      }

      // The root itself is cast here, so a layout whose root is not a RelativeLayout fails only
      // after all seven children are found.
      return new RowSessionTrackBinding((RelativeLayout) rootView, imageArrow, imageOrangeCheck,
          separator, subtitle, tag, title, trackIndicator);
    }
    // Example: if subtitle is absent, the message ends with the resource name "id/subtitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(1184).concat(missingId));
  }
}
