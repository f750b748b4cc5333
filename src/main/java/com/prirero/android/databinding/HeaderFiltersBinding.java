/*
 * Binds the header_filters layout: a LinearLayout root, a LinearLayout and a HorizontalScrollView
 * found by id, and headerFiltersContainer, which is the root itself. bind looks up the two
 * children in order and stops at the first null result. A complete set goes to the private
 * constructor; otherwise a NullPointerException names the id that failed.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class HeaderFiltersBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerFilterLayout;

  @NonNull
  public final HorizontalScrollView headerFilterScrollView;

  @NonNull
  public final LinearLayout headerFiltersContainer;

  private HeaderFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerFilterLayout,
      @NonNull HorizontalScrollView headerFilterScrollView,
      @NonNull LinearLayout headerFiltersContainer) {
    this.rootView = rootView;
    this.headerFilterLayout = headerFilterLayout;
    this.headerFilterScrollView = headerFilterScrollView;
    this.headerFiltersContainer = headerFiltersContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.header_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFiltersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // header_filter_layout is checked first, so if both children are missing the error names it.
      id = R.id.header_filter_layout;
      LinearLayout headerFilterLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (headerFilterLayout == null) {
        break missingId;
      }

      // Cast to HorizontalScrollView; a view of another type under this id throws
      // ClassCastException, not the missing-id error.
      id = R.id.header_filter_scroll_view;
      HorizontalScrollView headerFilterScrollView = (HorizontalScrollView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (headerFilterScrollView == null) {
        break missingId;
      }

      // No lookup: headerFiltersContainer is the root, so it and getRoot() return the same view
      // and this step cannot break.
      LinearLayout headerFiltersContainer = (LinearLayout) rootView;

      // The root is cast to LinearLayout twice, once for rootView and once for
      // headerFiltersContainer, and both refer to one object.
      return new HeaderFiltersBinding((LinearLayout) rootView, headerFilterLayout,
          headerFilterScrollView, headerFiltersContainer);
    }
    // Only the two id lookups can break out, so id names either header_filter_layout or
    // header_filter_scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(5130).concat(missingId));
  }
}
