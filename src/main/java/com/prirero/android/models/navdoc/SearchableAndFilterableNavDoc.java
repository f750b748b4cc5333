/*
 * Extends a renderable nav doc with search and filter settings read from JSON. The search template
 * comes from the search_template key, or from the first entry of the older search list when that
 * key is empty, and whether a template exists decides isSearchable. Filter settings arrive through
 * the filter setter, which drops entries flagged as reset before storing the list. Two
 * placeholders supply what is shown when there is no content and when a search matches nothing.
 */
package com.prirero.android.models.navdoc;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.NoDataPlaceholder;

import text.StringTable;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchableAndFilterableNavDoc extends RenderableNavDoc {
    @JsonIgnore
    private List<FilterSettings> filterSettings;
    private static final long serialVersionUID = -6928623734956856407L;
    @JsonProperty("search_template")
    private String searchTemplate;
    @JsonProperty("search")
    @Deprecated
    private List<Map<String, String>> searchScope;
    @JsonProperty("nocontent")
    private NoDataPlaceholder nothingFoundPlaceholder;
    @JsonProperty("noresult")
    NoDataPlaceholder nothingMatchPlaceholder;
    @JsonProperty("use_header_filter")
    private boolean useHeaderFilter;

    @Deprecated
    public String getDeprecatedSearchTemplate(){
        // Only the first map of the list is read; a null or empty list gives null.
        return searchScope == null || searchScope.isEmpty() ? null : searchScope.get(0).get(StringTable.getString(7278));
    }

    public List<FilterSettings> getFilterSettings() {
        return filterSettings;
    }

    public String getNewSearchTemplate(){
        return searchTemplate;
    }

    public NoDataPlaceholder getNothingFoundPlaceholder() {
        return nothingFoundPlaceholder;
    }

    public NoDataPlaceholder getNothingMatchPlaceholder() {
        return nothingMatchPlaceholder;
    }

    public String getSearchTemplate(){
        // A non-empty search_template wins. Example: with search_template "" and a first search
        // map holding a value under the string-table key, that value is returned; if both are
        // missing the result is null.
        return !TextUtils.isEmpty(getNewSearchTemplate()) ? getNewSearchTemplate() : getDeprecatedSearchTemplate();
    }

    public boolean isSearchable(){
        return !TextUtils.isEmpty(getSearchTemplate());
    }

    @JsonProperty("filter")
    public void setFilterSettingsPersistent(final List<FilterSettings> filterSettings) {
        // Entries are removed in place through the iterator, so the caller's list itself is
        // changed and no ConcurrentModificationException arises; a null list throws here.
        Iterator<FilterSettings> iterator = filterSettings.iterator();
        while (iterator.hasNext()) {
            FilterSettings settings = iterator.next();
            if(settings.isReset()){
                iterator.remove();
            }
        }
        this.filterSettings = filterSettings;
    }
    public boolean showHeaderFilter(){
        return useHeaderFilter;
    }
}
