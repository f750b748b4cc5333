/*
 * Base for navigation screens whose document can be filtered. It builds a FiltersDocument of
 * choices from the document's filter settings and row data, and keeps a filter menu item whose
 * icon shows whether any filter is selected. It opens the filter screen through the navigation
 * controller, and that screen returns its edited document through the back-stack entry's saved
 * state. The returned document replaces the field here, and loadAndBuildFiltersChoices then reuses
 * it instead of rebuilding, handing it to the view to filter.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.jnj.prirero.events.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.models.Filter;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.views.FilterableFragmentView;
import com.prirero.android.utils.RenderValues;

import ef.aa_2;

import app.i18n.TemplateRenderer;
import app.i18n.ViewStyler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class FilterableNavFragment<ND extends SearchableAndFilterableNavDoc, V extends FilterableFragmentView<?, ?>>
      extends ScrollableNavFragment<ND, V> {

   /**
    * Key in the current back-stack entry's SavedStateHandle under which the filter screen's result
    * is observed.
    */
   public static final String FILTERS_KEY = "com.prirero.android.fragments.FilterableNavFragment";

   /**
    * Null until first built in loadAndBuildFiltersChoices or delivered by the saved-state
    * observer; once set it is kept, so later loads reuse the user's selections.
    */
   protected FiltersDocument filtersDocument;
   protected MenuItem filtersMenuItem;
   protected boolean filterMenuClicked;

   @Override
   public boolean providesOptionsMenu() {
      return true;
   }

   private void setFiltersDocument(final FiltersDocument filtersDocument) {
      this.filtersDocument = filtersDocument;
   }

   boolean onFiltersMenuItemClicked(final MenuItem menuItem) {
      filterMenuClicked = true;
      showFilterFragmentEventually();

      return true;
   }

   private void showFilterFragmentEventually() {
      // The current filters, which may still be null if choices were never built, travel to the
      // filter screen as navigation arguments together with the document id.
      final Bundle args = FilterFragment.filterArgs(navDoc.getId(), filtersDocument);
      args.putBoolean(aa_2.a(313), false);
      NavHostFragment.findNavController(this)
            .navigate(R.id.to_fragment_filter, args, null);
   }

   /**
    * Keeps the item so loadAndBuildFiltersChoices can refresh its icon later; the item is hidden
    * when the document has no usable filter settings.
    */
   public final void addFiltersMenu(final MenuItem menuItem) {
      if (menuItem == null) {
         return;
      }
      filtersMenuItem = menuItem;
      if (shouldAddFilterMenu()) {
         if (filtersDocument != null) {
            menuItem.setIcon(filtersDocument.hashSelectedFilters() ? R.drawable.ic_filter_selected : R.drawable.ic_filter_unselected);
            ContrastModeColor color = ContrastModeColor.Primary;
            ViewStyler.tintMenuItemIcon(menuItem);
         }
         menuItem.setOnMenuItemClickListener(this::onFiltersMenuItemClicked);
      } else {
         menuItem.setVisible(false);
      }
   }

   public boolean shouldAddFilterMenu() {
      // Requires a document with an id and at least one filter setting; an empty settings list
      // counts as no filters.
      return (navDoc != null) && (navDoc.getFilterSettings() != null) && (navDoc.getFilterSettings().size() > 0) && (navDoc.getId() != null);
   }

   public boolean shouldDisplaySearch() {
      return navDoc != null && navDoc.isSearchable();
   }

   /**
    * navDoc must be non-null here, since its id is read without a check.
    */
   public void loadAndBuildFiltersChoices(final boolean isApplyingFilters, final List<? extends BaseRowInfo> rowInfoList) {
      if (navDoc.getId() == null || navDoc.getFilterSettings() == null) {
         return;
      }

      if (filtersDocument == null) {
         final ArrayList<Filter> filters = renderedFilters(navDoc.getFilterSettings(), rowInfoList);

         filtersDocument = new FiltersDocument();
         filtersDocument.setId(FiltersDocument.generateFilterId(navDoc));
         filtersDocument.setAvailableFilters(filters);
      }

      if (filtersMenuItem != null) {
         filtersMenuItem.setIcon(
               filtersDocument.hashSelectedFilters() ? R.drawable.ic_filter_selected : R.drawable.ic_filter_unselected);
         ContrastModeColor color = ContrastModeColor.Primary;
         ViewStyler.tintMenuItemIcon(filtersMenuItem);
      }

      // When re-applying filters with nothing selected, the view is left as it is; on a first load
      // the view is filtered even with no selection.
      if (isApplyingFilters && !filtersDocument.hashSelectedFilters()) {
         return;
      }

      if (navView != null) {
         // The snackbar appears only when some filter is selected, so an empty selection filters
         // silently.
         if (filtersDocument.hashSelectedFilters()) {
            final String translation = getTrHelper().translate("filters.applying_filters");
            navView.displaySnackbar(translation, 0);
         }
         navView.filter(filtersDocument);
      }
   }

   @Override
   public void onViewCreated(final View view, final Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Observing through the view lifecycle means a result posted while the view was gone is
      // delivered once the view is active again.
      final NavBackStackEntry currentNavBackStackEntry = NavHostFragment.findNavController(this)
            .getCurrentBackStackEntry();
      if (currentNavBackStackEntry != null) {
         currentNavBackStackEntry.getSavedStateHandle()
               .<FiltersDocument>getLiveData(FILTERS_KEY)
               .observe(getViewLifecycleOwner(), this::setFiltersDocument);
      }
   }

   /**
    * Settings marked reset are skipped. Without predefined values, choices are gathered from every
    * row; predefined values are taken as given, duplicates included. Either way the list is sorted
    * case-insensitively, so [b, A, c] becomes [A, b, c].
    */
   public ArrayList<Filter> renderedFilters(List<FilterSettings> filterSettingsList, List<? extends BaseRowInfo> rowDataList) {
      final ArrayList<Filter> filters = new ArrayList<>(filterSettingsList.size());
      final RenderValues emptyValues = new RenderValues();
      for (final FilterSettings filterSettings : filterSettingsList) {
         if (filterSettings.isReset()) {
            continue;
         }

         final Filter filter = new Filter();
         filter.setTitle(TemplateRenderer.renderTemplate(emptyValues, filterSettings.getTitleTemplate()));
         filter.setCollapsed(filterSettings.isCollapsed());

         final ArrayList<String> distinctFilterChoices = new ArrayList<>();

         if (filterSettings.getPredefinedValues().isEmpty()) {
            if (rowDataList != null) {
               for (final BaseRowInfo rowData : rowDataList) {
                  List<String> renderedFilterChoiceValuesForRow = filterSettings.getRenderedFilterChoiceValuesForRow(rowData.rawData);
                  // Removing values already collected before appending keeps first-seen order with
                  // no repeats across rows: rows giving [x, y] then [y, z] yield [x, y, z].
                  // Repeats inside a single row's own list are not removed.
                  renderedFilterChoiceValuesForRow.removeAll(distinctFilterChoices);
                  distinctFilterChoices.addAll(renderedFilterChoiceValuesForRow);
               }
            }
         } else {
            distinctFilterChoices.addAll(filterSettings.getPredefinedValues());
         }

         Collections.sort(distinctFilterChoices, String.CASE_INSENSITIVE_ORDER);
         filter.setChoicesName(distinctFilterChoices);
         filters.add(filter);
      }
      return filters;
   }
}
