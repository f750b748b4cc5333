/*
 * Binds the fragment_remote_filter layout, whose ConstraintLayout root holds an expandable filter
 * list and a loading progress bar. inflate builds the layout and hands it to bind. bind returns
 * the binding once both children are found and otherwise throws NullPointerException naming the
 * missing one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentRemoteFilterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind sets both from the one root.
   */
  @NonNull
  public final ConstraintLayout filtersCL;

  @NonNull
  public final ExpandableListView filtersList;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private FragmentRemoteFilterBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout filtersCL, @NonNull final ExpandableListView filtersList,
      @NonNull final ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.filtersCL = filtersCL;
    this.filtersList = filtersList;
    this.loadingProgressBar = loadingProgressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteFilterBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteFilterBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent feeds layout parameters only. When attachToParent is true, the manual addView needs
    // parent to be non-null.
    final View root = inflater.inflate(R.layout.fragment_remote_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteFilterBinding bind(@NonNull final View rootView) {
    // The cast happens before the labelled block, so a root that is not a ConstraintLayout throws
    // ClassCastException before any lookup is tried.
    final ConstraintLayout filtersCL = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.filters_list;
      final ExpandableListView filtersList = (ExpandableListView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (filtersList == null) break missingId;

      id = R.id.loading_progressBar;
      final ProgressBar loadingProgressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(id, rootView);
      // If filters_list is found but loading_progressBar is not, id holds R.id.loading_progressBar
      // when the block exits, and the message names it.
      if (loadingProgressBar == null) break missingId;

      return new FragmentRemoteFilterBinding((ConstraintLayout) rootView, filtersCL, filtersList, loadingProgressBar);
    }
    final String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2605).concat(missingResourceName));
  }
}
