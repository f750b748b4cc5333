/*
 * Lets the user pick filter choices from an expandable list built from a FiltersDocument passed in
 * the arguments. A child tap toggles a choice in the adapter. The Done and Clear All menu items
 * both write the adapter's checked positions back into the document, post it to the previous back
 * stack entry's saved state and pop back; Clear All first clears every choice. Groups not marked
 * collapsed in the document start expanded.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.jnj.prirero.events.R;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.patched.ArrayMap;
import com.prirero.android.ui.elements.FilterExpandableAdapter;
import com.prirero.android.ui.views.FilterFragmentView;
import com.prirero.android.utils.Logger2;

import app.i18n.ViewStyler;
import app.services.AppContainer;
import text.StringTable;

import java.util.ArrayList;
import java.util.Arrays;

public class FilterFragment extends CoreFragment {

  private static final String TAG = FilterFragment.class.getSimpleName();

  private FilterExpandableAdapter filtersAdapter;

  FilterFragmentView view;
  private FiltersDocument filtersDoc;
  private boolean isAFilterModified;

  /**
   * The document is stored only when non-null, so getFiltersDoc then returns null.
   */
  public static Bundle filterArgs(String naviationFragmentId, FiltersDocument doc) {
    Bundle bundle = new Bundle();
    bundle.putString(StringTable.get(7403), naviationFragmentId);
    if (doc != null) {
      bundle.putSerializable("doc_of_filters_with_choices", doc);
    }
    return bundle;
  }

  private void inflateActionBar() {
    Menu menu = inflateMenu(R.menu.filters_menu);
    if (menu == null) return;
    MenuItem doneMenuItem = menu.findItem(R.id.menu_done);
    doneMenuItem.setTitle(AppContainer.userSessionServiceProvider().translate("general.done"));
    doneMenuItem.setOnMenuItemClickListener(new FilterMenuItemClickListener(this, 0));
    MenuItem clearAllMenuItem = menu.findItem(R.id.menu_clear_all);
    clearAllMenuItem.setTitle(AppContainer.userSessionServiceProvider().translate("filters.clear_all"));
    clearAllMenuItem.setOnMenuItemClickListener(new FilterMenuItemClickListener(this, 1));
    ViewStyler.tintMenuIcons(menu);
  }

  /**
   * Static handlers called by the menu listener; returning true marks the click as handled.
   */
  public static boolean clearAllFiltersAndSave(FilterFragment instance, MenuItem item) {
    instance.filtersAdapter.clear();
    instance.saveFiltersAndPopBack();
    return true;
  }

  public static boolean doneFiltersAndSave(FilterFragment instance, MenuItem item) {
    instance.saveFiltersAndPopBack();
    return true;
  }

  /**
   * A spinner shows while saving. Without a document nothing is posted and the screen just pops
   * back, so the caller gets no result.
   */
  private void saveFiltersAndPopBack() {
    view.showSpinner();
    NavController navController = NavHostFragment.findNavController(this);
    if (this.filtersDoc != null) {
      // saving the changes into doc
      this.filtersDoc.setSelectedFilterChoices(filtersAdapter.getCheckedPositions());
      // posting the doc to the filterable fragment
      navController.getPreviousBackStackEntry().getSavedStateHandle()
          .set("com.prirero.android.fragments.FilterableNavFragment", this.filtersDoc);
    }
    navController.popBackStack();
  }

  /**
   * Fragment id that issued filtering request
   *
   * @return id of fragment to filter
   */
  public String getFilteringFragmentId() {
    return getArguments().getString("nav_fragment_under_filtering_id");
  }


  public FiltersDocument getFiltersDoc() {
    return (FiltersDocument) getArguments().getSerializable("doc_of_filters_with_choices");
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Forces the toolbar on whatever the arguments or saved state say; without it inflateMenu
    // returns null and no Done or Clear All items appear.
    hasToolbar = true;
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clearing first keeps repeated menu creation from adding the items twice.
    clearMenu();
    super.onCreateOptionsMenu(menu, inflater);
    inflateActionBar();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ViewGroup rootView = (ViewGroup) inflateFragmentView(inflater, container, R.layout.fragment_filter);
    // Requests the options menu so onCreateOptionsMenu runs and adds the toolbar items.
    setHasOptionsMenu(true);
    view = new FilterFragmentView(rootView);
    view.themeUIForContrastMode();
    filtersDoc = getFiltersDoc();
    // Missing lists fall back to empty ones, so the adapter always gets non-null data.
    filtersAdapter = new FilterExpandableAdapter(getActivity(),
                                                 (filtersDoc != null && filtersDoc.getAvailableFilters() != null) ? filtersDoc.getAvailableFilters() : new ArrayList<>(),
                                                 (filtersDoc != null && filtersDoc.getSelectedFilterChoices() != null) ? filtersDoc.getSelectedFilterChoices() : new ArrayMap<>());
    view.setAdapter(filtersAdapter);
    // Returning false leaves the list's default child click handling in place.
    view.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
      filtersAdapter.setClicked(groupPosition, childPosition);
      isAFilterModified = true;
      return false;
    });
    // Only logs; returning false keeps the default expand and collapse behaviour.
    view.setOnGroupClickListener((parent, v, groupPosition, id) -> {
      Logger2.logVerbose(TAG, groupPosition + " : " + groupPosition + " ids: " + Arrays.toString(view.getCheckedItemIds()) + "\n id: " + id);
      return false;
    });
    // Indexes the document's filter list with the adapter's group index, so both must have the
    // same order and count.
    for (int i = 0; i < filtersAdapter.getGroupCount(); i++)
      if (!filtersDoc.getAvailableFilters().get(i).isCollapsed()) view.getExpandableListView().expandGroup(i);
    return rootView;
  }
}
