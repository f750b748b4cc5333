/*
 * Binds fragment_filter, whose ConstraintLayout root is exposed both through getRoot and as the
 * public filtersCL field, so the two refer to the same object. inflate creates the tree detached
 * and adds it to the parent only on request. bind then requires the filters_list and
 * loading_progressBar children.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentFilterBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout filtersCL;

  public final ExpandableListView filtersList;

  public final ProgressBar loadingProgressBar;

  private FragmentFilterBinding(ConstraintLayout rootView, ConstraintLayout filtersCL,
      ExpandableListView filtersList, ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.filtersCL = filtersCL;
    this.filtersList = filtersList;
    this.loadingProgressBar = loadingProgressBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFilterBinding bind(View rootView) {
    int id;
    missingId: {
      // The root itself plays the filtersCL role, so it gets no lookup or null check; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout filtersCL = (ConstraintLayout) rootView;

      // Only this lookup and the next can reach the error path; a missing filters_list is reported
      // before loading_progressBar is even tried.
      id = R.id.filters_list;
      ExpandableListView filtersList = (ExpandableListView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (filtersList == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(id, rootView);
      if (loadingProgressBar == null) {
        break missingId;
      }

      return new FragmentFilterBinding((ConstraintLayout) rootView, filtersCL, filtersList,
          loadingProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the looked-up prefix followed by the missing id's full resource name.
    throw new NullPointerException(StringTable.get(7060).concat(missingId));
  }
}
