/*
 * List adapter that keeps the full row set in the inherited list and shows a separate
 * filteredList, which getVisibleList returns, so item count and binding follow the narrowed rows.
 * filter stores a FiltersDocument and rebuilds the visible rows from it. search applies those
 * stored filters first and then matches the search term against each row's rendered search
 * template. Both paths refill filteredList through refreshList and then call notifyDataSetChanged.
 * When a row is recycled its image is cleared and any pending Glide load for it is dropped.
 */
package com.prirero.android.adapters.recyclerviews;

import androidx.recyclerview.widget.RecyclerView;

import app.i18n.TemplateRenderer;
import app.branding.QrScannerUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.prirero.android.models.Filter;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc;
import com.prirero.android.patched.ArrayMap;
import com.prirero.android.ui.inflaters.BaseRowInflater;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class FilterableListRecyclerAdapter<ND extends SearchableAndFilterableNavDoc> extends ListRecyclerAdapter<ND, BaseRowInflater.BaseRowViewHolder, BaseRowInfo> {

    protected List<BaseRowInfo> filteredList = new ArrayList<>();

    private FiltersDocument currentFilters;

    public FilterableListRecyclerAdapter(ND navDoc) {
        super(navDoc);
    }

    /**
     * Filters are combined with AND across filter indices and with OR across choices inside one
     * filter. Example: filter 0 has choice names [a,b,c,d] and selected indices {1,3}, so the
     * selected values are [b,d]. A row rendering [d,x] keeps d and stays; a row rendering [a]
     * keeps nothing and is removed.
     */
    private List<BaseRowInfo> filterValues(List<BaseRowInfo> values, FiltersDocument currentFilters, List<FilterSettings> filterSettingsList) {
        ArrayList<Filter> filters = currentFilters.getAvailableFilters();
        ArrayMap<Integer, HashSet<Integer>> appliedFilters = currentFilters.getSelectedFilterChoices();
        // With nothing to apply, the input list object itself is returned, not a copy.
        if (filters == null || filters.isEmpty() || appliedFilters == null || appliedFilters.isEmpty() || filterSettingsList == null || filterSettingsList.isEmpty()) {
            return values;
        }

        // Rows are removed from a copy, so the caller's list is never shortened.
        List<BaseRowInfo> filteredList = new ArrayList<>(values);

        for (Integer filterIndex : appliedFilters.keySet()) {
            HashSet<Integer> filterChoicesIndices = appliedFilters.get(filterIndex);
            // A filter whose selected choice set is empty does not narrow the rows.
            if (filterChoicesIndices.isEmpty()) {
                continue;
            }

            ArrayList<String> filterChoiceNames = filters.get(filterIndex).getChoicesName();
            List<String> selectedFilterChoiceValues = new ArrayList<>(filterChoicesIndices.size());

            for (Integer filterChoiceIndex : filterChoicesIndices) {
                String filterChoiceName = filterChoiceNames.get(filterChoiceIndex);
                selectedFilterChoiceValues.add(filterChoiceName);
            }

            // The same index selects both the available filter and its settings, so the two lists
            // must line up position by position.
            FilterSettings filterSettings = filterSettingsList.get((int) filterIndex);

            // go through every row and throw away the ones that match none of the selected filter choices
            Iterator<BaseRowInfo> iteratorRow = filteredList.iterator();
            while (iteratorRow.hasNext()) {
                RowInfo row = iteratorRow.next();
                ArrayList<String> renderedFilterChoiceValuesForRow = filterSettings.getRenderedFilterChoiceValuesForRow(row.rawData);

                // renderedFilterChoiceValuesForRow now only has values from selectedFilterChoiceValues
                renderedFilterChoiceValuesForRow.retainAll(selectedFilterChoiceValues);

                // no selected choice matches this row
                if (renderedFilterChoiceValuesForRow.isEmpty()) {
                    iteratorRow.remove();
                }
            }
        }

        return filteredList;
    }

    /**
     * With no stored filters this returns the backing list itself, not a copy.
     */
    private List<BaseRowInfo> getFilteredList() {
        // nullcheck
        if (currentFilters == null) {
            return list;
        }

        // do the filtering
        return filterValues(list, currentFilters, navDoc.getFilterSettings());
    }

    private String replaceSpecialCharacters(String searchValue) {
        // replaceAll treats the table string as a regular expression, and every match becomes
        // "&amp;".
        searchValue = searchValue.replaceAll(StringTable.get(4679), "&amp;");
        return searchValue;
    }

    /**
     * Keeps the input order and returns a new list, leaving the input untouched.
     */
    private List<BaseRowInfo> searchValues(List<BaseRowInfo> filteredList, String searchTerm, String searchTemplate) {
        ArrayList<BaseRowInfo> list = new ArrayList<>();
        searchTerm = searchTerm.toLowerCase();
        for (int i = 0; i < filteredList.size(); i++) {
            BaseRowInfo info = filteredList.get(i);
            if (match(info.rawData, searchTerm, searchTemplate)) {
                list.add(info);
            }
        }

        return list;
    }

    /**
     * New rows go into both the full and the visible list without passing through the current
     * filter or search.
     */
    @Override
    public void addAll(List<BaseRowInfo> values) {
        super.addAll(values);
        filteredList.addAll(values);
    }

    @Override
    public void clear() {
        super.clear();
        filteredList.clear();
    }

    /**
     * Stored so that later search calls apply the same filters before matching text.
     */
    public void filter(FiltersDocument currentFilters) {
        this.currentFilters = currentFilters;
        refreshList(getFilteredList());
        notifyDataSetChanged();
    }

    @Override
    public List<BaseRowInfo> getVisibleList() {
        return filteredList;
    }

    /**
     * The row's template is rendered and lower-cased, and whitespace is stripped from both sides
     * before a substring test. Example: "John Smith" becomes "johnsmith" and the term "n sm"
     * becomes "nsm", which matches. The search value is not lower-cased here, so callers pass it
     * already lower-cased, as search does.
     */
    public boolean match(RenderValues rawData, String searchValue, String searchTemplate) {
        String resultFilePath = TemplateRenderer.renderTemplate(rawData, searchTemplate)
                .toLowerCase();
        String a = QrScannerUtils.removeWhitespace(resultFilePath);
        String b = QrScannerUtils.removeWhitespace(replaceSpecialCharacters(searchValue));
        return a.contains(b);
    }

    /**
     * The visible list is emptied before it is refilled, so nothing is left from an earlier search
     * or filter.
     */
    public void refreshList(List<BaseRowInfo> values) {
        filteredList.clear();
        getVisibleList().addAll(values);
    }

    public void search(String searchValue) {
        List<BaseRowInfo> resList = getFilteredList(); // apply filters first
        // An empty term shows every row that passes the filters.
        if (searchValue.isEmpty()) {
            refreshList(resList);
        } else {
            resList = searchValues(resList, searchValue.toLowerCase(),
                    ((SearchableAndFilterableNavDoc) navDoc).getSearchTemplate());
            refreshList(resList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        onViewRecycled((BaseRowInflater.BaseRowViewHolder) holder);
    }

    /**
     * Rows without an image view need no cleanup. Otherwise the background and bitmap are cleared
     * and the Glide request is cleared, so a reused row does not show the previous row's image
     * while its new image loads.
     */
    public void onViewRecycled(BaseRowInflater.BaseRowViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder.imageView == null) {
            return;
        }

        holder.imageView.setBackground(null);
        holder.imageView.setImageBitmap(null);
        RequestManager requestManager = Glide.with(holder.imageView.getContext());
        requestManager.clear(holder.imageView);
    }
}
