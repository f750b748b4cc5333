/*
 * Binds fragment_list_nav: a SwipeRefreshLayout root with a FlexibleLayout button container, a
 * nested header-filters binding, a RecyclerView, a ProgressBar and a FrameLayout toolbar. inflate
 * builds the tree detached and optionally adds it to a parent. bind then looks up the children by
 * id in order and builds the holder, which exposes the root both through getRoot and through the
 * public swipeRefreshLayout field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.prirero.android.ui.elements.FlexibleLayout;

import text.StringTable;

public final class FragmentListNavBinding {
  private final SwipeRefreshLayout rootView;

  public final FlexibleLayout buttonContainer;

  /**
   * A nested binding over the view found under header_filters_container, not the raw view.
   */
  public final HeaderFiltersBinding headerFiltersContainer;

  public final RecyclerView list;

  public final ProgressBar loadingProgressBar;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final FrameLayout toolbar;

  private FragmentListNavBinding(SwipeRefreshLayout rootView, FlexibleLayout buttonContainer,
      HeaderFiltersBinding headerFiltersContainer, RecyclerView list,
      ProgressBar loadingProgressBar, SwipeRefreshLayout swipeRefreshLayout,
      FrameLayout toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.headerFiltersContainer = headerFiltersContainer;
    this.list = list;
    this.loadingProgressBar = loadingProgressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentListNavBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentListNavBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach false, inflate returns the new root itself rather than the parent; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_list_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentListNavBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_container;
      FlexibleLayout buttonContainer = (FlexibleLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.header_filters_container;
      // Kept as a plain View because HeaderFiltersBinding.bind receives it uncast.
      View headerFiltersContainer = ViewFinder.findViewByIdRecursive(id, rootView);
      if (headerFiltersContainer == null) {
        break missingId;
      }
      // The nested bind runs before list, loading_progressBar and toolbar are checked, so anything
      // it throws comes out ahead of those lookups.
      HeaderFiltersBinding binding_headerFiltersContainer = HeaderFiltersBinding.bind(headerFiltersContainer);

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(id, rootView);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // The root serves as swipeRefreshLayout without a lookup, so this step cannot break to the
      // error path; a root that is not a SwipeRefreshLayout throws ClassCastException here, before
      // toolbar is looked up.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.toolbar;
      // The toolbar is held as a FrameLayout, so the cast fails if the view under that id is any
      // other type.
      FrameLayout toolbar = (FrameLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentListNavBinding((SwipeRefreshLayout) rootView, buttonContainer, binding_headerFiltersContainer, list, loadingProgressBar, swipeRefreshLayout, toolbar);
    }
    // Reached only via a break. The message is the looked-up prefix plus the full resource name of
    // the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3864).concat(missingId));
  }
}
