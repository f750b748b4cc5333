/*
 * Binds the agenda_filters_fragment layout, whose root is a ScrollView. bind looks up the bottom
 * bar, the apply button, the clear-all text and the filters list by id, in that order. It stops at
 * the first that is missing and names it in a NullPointerException. Both inflate overloads finish
 * by calling bind on the freshly inflated root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class AgendaFiltersFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout agendaFilterBottomBar;

  @NonNull
  public final Button agendaFiltersApply;

  @NonNull
  public final TextView agendaFiltersClearAll;

  @NonNull
  public final ScrollView agendaFiltersSV;

  @NonNull
  public final LinearLayout filtersList;

  private AgendaFiltersFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout agendaFilterBottomBar, @NonNull Button agendaFiltersApply,
      @NonNull TextView agendaFiltersClearAll, @NonNull ScrollView agendaFiltersSV,
      @NonNull LinearLayout filtersList) {
    this.rootView = rootView;
    this.agendaFilterBottomBar = agendaFilterBottomBar;
    this.agendaFiltersApply = agendaFiltersApply;
    this.agendaFiltersClearAll = agendaFiltersClearAll;
    this.agendaFiltersSV = agendaFiltersSV;
    this.filtersList = filtersList;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AgendaFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgendaFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false uses parent only for layout params; the root joins parent below
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.agenda_filters_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgendaFiltersFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.agenda_filter_bottom_bar;
      LinearLayout agendaFilterBottomBar = ViewFinder.findViewByIdRecursive(R.id.agenda_filter_bottom_bar, rootView);
      if (agendaFilterBottomBar == null) {
        break missingId;
      }

      id = R.id.agenda_filters_apply;
      Button agendaFiltersApply = ViewFinder.findViewByIdRecursive(R.id.agenda_filters_apply, rootView);
      if (agendaFiltersApply == null) {
        break missingId;
      }

      id = R.id.agenda_filters_clear_all;
      TextView agendaFiltersClearAll = ViewFinder.findViewByIdRecursive(R.id.agenda_filters_clear_all, rootView);
      if (agendaFiltersClearAll == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds the clear-all id. The cast of the root can fail
      // only with ClassCastException, never through the missing-view path.
      ScrollView agendaFiltersSV = (ScrollView) rootView;

      // If only filtersList is absent, the exception names filtersList even though the three views
      // before it were found, and none of them is kept.
      id = R.id.filtersList;
      LinearLayout filtersList = ViewFinder.findViewByIdRecursive(R.id.filtersList, rootView);
      if (filtersList == null) {
        break missingId;
      }

      // rootView fills both the root and agendaFiltersSV, so getRoot() and agendaFiltersSV return
      // the same ScrollView.
      return new AgendaFiltersFragmentBinding((ScrollView) rootView, agendaFilterBottomBar,
          agendaFiltersApply, agendaFiltersClearAll, agendaFiltersSV, filtersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3799).concat(missingId));
  }
}
