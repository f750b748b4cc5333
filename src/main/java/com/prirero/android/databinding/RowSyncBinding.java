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
 * View binding for the <code>row_sync</code> layout.
 */
public final class RowSyncBinding {
  /**
   * Binding for row_sync. relativeLayout is the root itself; the other three views are
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextView title;

  private RowSyncBinding(@NonNull ConstraintLayout rootView, @NonNull View horizontalDivider,
      @NonNull ImageView image, @NonNull ConstraintLayout relativeLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.horizontalDivider = horizontalDivider;
    this.image = image;
    this.relativeLayout = relativeLayout;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of RowSyncBinding from {@code inflater} without a parent.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A <code>RowSyncBinding</code> instance based on the inflated root view.
   */
  @NonNull
  public static RowSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of RowSyncBinding based on the <code>layout/row_sync.xml</code> layout
   * resource. If <code>attachToRoot</code> is {@code true}, the inflated view is added to
   * <code>root</code>.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param root Parent whose layout parameters are used for the inflated {@code View}. Can be
   *     {@code null}.
   * @param attachToRoot Whether the inflated {@code View} is added to <code>root</code>.
   * @return A <code>RowSyncBinding</code> instance based on the inflated root view.
   */
  @NonNull
  public static RowSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflated with attachToRoot false so the row, not root, is returned. Root then receives it
    // through addView, which requires a non-null root.
    View view = inflater.inflate(R.layout.row_sync, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the child views of the provided <code>rootView</code> to a new instance of
   * {@link RowSyncBinding}. If a required child view is missing, a
   * {@link NullPointerException} naming its resource is thrown.
   *
   * @param rootView Root view on which to instantiate bindings.
   * @return A <code>RowSyncBinding</code> instance.
   */
  @NonNull
  public static RowSyncBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. The first null result ends the block with that id, leaving
    // later views unsearched.
    missingId: {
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

      // The root is reused here, so it is never looked up or null-checked. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, before title is searched.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      return new RowSyncBinding((ConstraintLayout) rootView, horizontalDivider, image, relativeLayout,
          title);
    }
    // Example: with horizontalDivider absent, the message ends in "id/horizontalDivider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(1662).concat(missingId));
  }
}
