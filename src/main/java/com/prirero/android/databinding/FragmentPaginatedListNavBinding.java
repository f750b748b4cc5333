/*
 * Binds the fragment_paginated_list_nav layout: a ConstraintLayout root holding a RecyclerView, a
 * loading ProgressBar, a SwipeRefreshLayout and an included placeholder. The placeholder is
 * wrapped in its own NoDataPlaceholderBinding. inflate builds the layout and delegates to bind,
 * which looks up the four children in order and throws NullPointerException naming the first one
 * it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentPaginatedListNavBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * Holds a nested binding rather than a view. Its root is the view found under
   * R.id.no_data_layout.
   */
  @NonNull
  public final NoDataPlaceholderBinding noDataLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentPaginatedListNavBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView list, @NonNull final ProgressBar loadingProgressBar,
      @NonNull final NoDataPlaceholderBinding noDataLayout,
      @NonNull final SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.list = list;
    this.loadingProgressBar = loadingProgressBar;
    this.noDataLayout = noDataLayout;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaginatedListNavBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaginatedListNavBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout parameters only. Attachment is done by hand afterwards, so
    // attachToParent true requires a non-null parent.
    final View root = inflater.inflate(R.layout.fragment_paginated_list_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaginatedListNavBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      final RecyclerView list = (RecyclerView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (list == null) break missingId;

      id = R.id.loading_progressBar;
      final ProgressBar loadingProgressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(id, rootView);
      if (loadingProgressBar == null) break missingId;

      id = R.id.no_data_layout;
      // Kept as a plain View because it is only passed on to the nested bind. That call runs after
      // the null check, so it never receives null.
      View noDataLayout = ViewFinder.findViewByIdRecursive(id, rootView);
      if (noDataLayout == null) break missingId;
      // Any exception thrown inside the nested bind propagates from that call instead of from the
      // message below. It also occurs before refreshLayout is looked up.
      final NoDataPlaceholderBinding binding_noDataLayout = NoDataPlaceholderBinding.bind(noDataLayout);

      id = R.id.refreshLayout;
      final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (refreshLayout == null) break missingId;

      return new FragmentPaginatedListNavBinding((ConstraintLayout) rootView, list, loadingProgressBar, binding_noDataLayout, refreshLayout);
    }
    final String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(187).concat(missingResourceName));
  }
}
