/*
 * Adds filtering and text search to the base adapter through an inner Filter. A caller sets the
 * selected filters, search text and search template on the filter from getFilter, then calls
 * filter. performFiltering starts from originalValues, keeps the rows that match every selected
 * filter, and then keeps the rows whose rendered search text contains the term. publishResults
 * replaces the shown rows through addAllToShow, so originalValues stays intact for the next pass,
 * and tells the listener how the result compares with the full list.
 */
package com.prirero.android.adapters.listviews;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Filter;

import com.prirero.android.adapters.listviews.FilteringFinishedListener.FilterResult;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc;
import com.prirero.android.patched.ArrayMap;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.i18n.TemplateRenderer;

public class FilterableModelAdapter<ND extends SearchableAndFilterableNavDoc> extends BaseModelAdapter<ND> {

  protected static final String TAG = "FilterableModelAdapter";

  /**
   * Template each row is rendered with before searching. It is set through
   * ModelFilter.setSearchTemplate and read in performFiltering.
   */
  protected String searchTemplate;

  protected ModelFilter modelFilter;

  public FilterableModelAdapter(FilteringFinishedListener listener, Context context, ND document) {
    super(listener, context, document);
  }

  public FilterableModelAdapter(Context context, ND document) {
    super(context, document);
  }

  public FilterableModelAdapter(FilteringFinishedListener listener, Context context, ND document, List<BaseRowInfo> objects) {
    super(listener, context, document, objects);
  }

  public FilterableModelAdapter(Context context, ND document, List<BaseRowInfo> objects) {
    super(context, document, objects);
  }

  /**
   * Clears the search text and filters again. The constraint is not read by performFiltering, so
   * the selected filters still apply. Filter.filter works asynchronously, so this
   * notifyDataSetChanged normally runs before the new results arrive, and publishResults notifies
   * again.
   */
  public void resetSearch() {
    modelFilter.setSearchText(null);
    modelFilter.filter(null);

    notifyDataSetChanged();
  }

  @Override
  public ModelFilter getFilter() {
    // Created lazily and then reused, so the search text and selected filters set on it persist
    // between filter calls.
    if (this.modelFilter == null) {
      this.modelFilter = new ModelFilter(filteringFinishedListener);
    }
    return this.modelFilter;
  }

  public class ModelFilter extends Filter {

    protected String searchText;
    protected FiltersDocument selectedFilters;
    protected boolean nothingAfterFiltering; /** Used when none of the rows match selected filters */
    protected boolean nothingAfterSearch;    /** Used when none of the rows match search*/
    protected FilteringFinishedListener filteringFinishedListener;

    public ModelFilter(FilteringFinishedListener listener) {
      super();
      filteringFinishedListener = listener;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {

      // Called on the UI thread after performFiltering. The shown rows are cleared first and then
      // replaced by the matches. If values is null the list stays empty and the listener is not
      // told.
      clear();

      if (results.values != null) {
        List<BaseRowInfo> matchingInfos = (List<BaseRowInfo>)results.values;
        addAllToShow(matchingInfos);
        notifyOnFilteringFinishedListeners(matchingInfos.size());
      }
      notifyDataSetChanged();
    }

    public void notifyOnFilteringFinishedListeners(int matchingRowsCount) {
      if (filteringFinishedListener != null) {
        FilterResult filterResult;
        // With 10 original rows, 10 matches report ALL_MATCH_FILTERS and 3 report SOME_ROWS_MATCH.
        // Zero matches report NOTHING_MATCH_FILTERS if the filter step emptied the list, or
        // NOTHING_MATCH_SEARCH otherwise. An empty original list with no matches counts as all
        // matching, since 0 equals 0.
        if (matchingRowsCount == getOriginalValues().size()) {
          filterResult = FilterResult.ALL_MATCH_FILTERS;
        } else if (matchingRowsCount != 0) {
          filterResult = FilterResult.SOME_ROWS_MATCH;
        } else if (nothingAfterFiltering) {
          // All rows are filtered
          filterResult = FilterResult.NOTHING_MATCH_FILTERS;
        } else {
          // If filtering is not used, all rows may be returned after only search
          // which narrowed it down to zero
          filterResult = FilterResult.NOTHING_MATCH_SEARCH;
        }

        filteringFinishedListener.onFilteringFinished(filterResult);

        // The flags are reset only here, after a report, so each one describes a single pass.
        // Without a listener they are not cleared.
        nothingAfterFiltering = false;
        nothingAfterSearch = false;
      }
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {

      FilterResults results = new FilterResults();

      // originalValues itself is never modified: filterValues works on a copy or returns the list
      // unchanged, and searchValues builds a new list.
      List<BaseRowInfo> filteredRows = originalValues; // Start with original values

      // First do the filtering
      if (selectedFilters != null && selectedFilters.hashSelectedFilters()) {
        // Filtering runs first so that an empty result can be attributed to the filters. If they
        // leave no rows, nothingAfterFiltering is set and the report names the filters rather than
        // the search.
        filteredRows = applyFilters(filteredRows, selectedFilters, navDocument.getFilterSettings());
      }

      // Then apply the search
      if (!TextUtils.isEmpty(searchText)) {
        // TextUtils.isEmpty skips the search for both null and empty text, so the null set by
        // resetSearch brings back the filtered-only list.
        filteredRows = applySearch(filteredRows, searchText, searchTemplate);
      }

      results.values = filteredRows;
      return results;
    }

    public void setSearchText(String text) {
      searchText = text;
    }

    public void setSearchTemplate(String template) {
      searchTemplate = template;
    }

    public void setSelectedFilters(FiltersDocument selectedFilters) {
      this.selectedFilters = selectedFilters;
    }

    public List<BaseRowInfo> applySearch(List<BaseRowInfo> filteredRows,
                                         String searchText,
                                         String searchTemplate) {
      List<BaseRowInfo> searchResults = searchValues(filteredRows,
              searchText,
              searchTemplate);

      if (searchResults.isEmpty()) {
        nothingAfterSearch = true;
      }
      return searchResults;
    }

    public List<BaseRowInfo> searchValues(List<BaseRowInfo> values, String text, String searchTemplate) {
      // The term is lowercased once here, and each row's rendered text is lowercased in match, so
      // the comparison ignores case.
      String needle = text.toLowerCase();
      List<BaseRowInfo> matchingRows = new ArrayList<>();

      for (int i = 0; i < values.size(); ++i) {
        BaseRowInfo info = values.get(i);

        // Check if there is a match with the search term
        if (match(info.rawData, needle, searchTemplate)) {
          matchingRows.add(info);
        }
      }

      return matchingRows;
    }

    public List<BaseRowInfo> applyFilters(List<BaseRowInfo> filteredRows,
                                          FiltersDocument selectedFilters,
                                          List<FilterSettings> filterSettings) {
      filteredRows = filterValues(filteredRows,
              selectedFilters,
              filterSettings);

      if (filteredRows.isEmpty()) {
        nothingAfterFiltering = true;
      }
      return filteredRows;
    }

    /**
     * Keeps the rows that pass every selected filter. Within one filter, a row passes if any of
     * its rendered choice values is among the selected choice names. Filter ids are used as
     * indexes into both availableFilters and filterSettings, and choice ids as indexes into that
     * filter's choice names.
     */
    public List<BaseRowInfo> filterValues(List<BaseRowInfo> values,
                                          FiltersDocument filterDocument,
                                          List<FilterSettings> filterSettings) {

      ArrayList<com.prirero.android.models.Filter> availableFilters = filterDocument.getAvailableFilters();
      ArrayMap<Integer, HashSet<Integer>> selectedFilterChoices = filterDocument.getSelectedFilterChoices();

      // If any input is null or empty, the same list is returned, not a copy.
      if (availableFilters == null || availableFilters.isEmpty() ||
              selectedFilterChoices == null || selectedFilterChoices.isEmpty() ||
              filterSettings == null || filterSettings.isEmpty()) {
        // Nothing to filter by
        return values;
      }

      ArrayList<BaseRowInfo> filteredRows = new ArrayList<>(values); // Copy so we don't alter original list
      ArrayList<String> selectedFilterChoicesNames;
      ArrayList<String> rowChoices;

      for (Integer filterId : selectedFilterChoices.keySet()) {
        HashSet<Integer> filterChoiceIds = selectedFilterChoices.get(filterId);

        if (filterChoiceIds.isEmpty()) {
          // Nothing selected
          continue;
        }

        ArrayList<String> allFilterChoiceNames = availableFilters.get(filterId).getChoicesName();
        selectedFilterChoicesNames = new ArrayList<>(filterChoiceIds.size());
        for (Integer filterChoiceIndex: filterChoiceIds) {
          selectedFilterChoicesNames.add(allFilterChoiceNames.get(filterChoiceIndex));
        }

        // Finally, filter the filteredList...
        FilterSettings curSetting = filterSettings.get(filterId);

        // Rows are removed through the iterator so the list can shrink while it is walked. Each
        // later filter only sees the rows that passed the earlier ones.
        Iterator<BaseRowInfo> itr = filteredRows.iterator();
        while(itr.hasNext()) {
          BaseRowInfo row = itr.next();
          rowChoices = curSetting.getRenderedFilterChoiceValuesForRow(row.rawData);

          // retainAll leaves only the selected values. For example, selected names Red and Blue
          // against row values Blue and Green leave Blue, so the row is kept. Row values of Green
          // alone leave nothing, and the row is removed.
          rowChoices.retainAll(selectedFilterChoicesNames);
          if (rowChoices.isEmpty()) {
            itr.remove();
          }
        }
      }
      return filteredRows;
    }

    /**
     * Treats the row value as a pipe-separated list and returns true if any part is one of the
     * given names. For example, a|b checks a and b, while a value with no pipe is checked whole.
     */
    public boolean isInSelectedChoices(ArrayList<String> filterChoicesNames, String rowValue) {

      List<String> rowValuesAsList;
      if (rowValue.contains("|")) {
        String[] rowValues = rowValue.split("\\|"); // | is regex!
        rowValuesAsList = Arrays.asList(rowValues);
      } else {
        rowValuesAsList = Collections.singletonList(rowValue);
      }

      for (String checkValue : rowValuesAsList) {
        if (filterChoicesNames.contains(checkValue)) {
          return true;
        }
      }
      return false;
    }

    /**
     * The row's values are rendered with the search template, and the lowercased text must contain
     * the term after replaceSpecialCharacters. Matching is a plain substring test, not a
     * whole-word test.
     */
    public boolean match(RenderValues values, String searchTerm, String searchTemplate) {

      // Render according to searchTemplate
      String rowText = TemplateRenderer.renderTemplate(values, searchTemplate);

      // Always lowercase for the search...
      rowText = rowText.toLowerCase();

      boolean matching = rowText.contains(replaceSpecialCharacters(searchTerm));

      return matching;
    }

    private String replaceSpecialCharacters(String rowText) {
      // Called with the search term, not the row text. The pattern comes from the string table and
      // is applied as a regular expression.
      String pattern = StringTable.getString(6837);
      String REPLACEMENT_CHARACTERS = "&amp;";
      // replaceAll treats the pattern as a regex and puts the literal "&amp;" in place of each
      // match.
      String specialCharactersReplaced = rowText.replaceAll(pattern, REPLACEMENT_CHARACTERS);
      return specialCharactersReplaced;
    }
  }
}
