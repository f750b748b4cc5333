/*
 * Per-nav filter state stored as JSON: an id, the available filters and the selected choices.
 * These are read and written through the annotated fields, because getter and setter detection is
 * off. Selected choices map an integer key to a set of integers. The helpers clear that map in
 * place and test whether any set holds a selection.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.patched.ArrayMap;

import text.StringTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility =
        JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class FiltersDocument implements Serializable {

    private static final long serialVersionUID = 792612240415061179L;

    @JsonProperty("id")
    String id;

    @JsonProperty("available_filters")
    ArrayList<Filter> availableFilters;

    @JsonProperty("selected_choices")
    ArrayMap<Integer, HashSet<Integer>> selectedFilterChoices;

    public static String generateFilterId(NavDoc navDoc) {
        // The filter id is the nav document id with a fixed StringTable suffix appended, so each
        // nav id maps to one filter document id.
        return navDoc.getId() + StringTable.a(6239);
    }

    public void clearSelectedFilters() {
        // A document without selections keeps its null map rather than gaining an empty one.
        if (selectedFilterChoices != null) {
            selectedFilterChoices.clear();
        }
    }

    public ArrayList<Filter> getAvailableFilters() {
        return availableFilters;
    }

    public String getId() {
        return id;
    }

    public ArrayMap<Integer, HashSet<Integer>> getSelectedFilterChoices() {
        return selectedFilterChoices;
    }

    /**
     * Returns true on the first set that is non-null and non-empty. A null map, an empty map, or a
     * map holding only null or empty sets yields false, so keys left behind after deselection do
     * not count.
     */
    public boolean hashSelectedFilters() {
        if (selectedFilterChoices == null) {
            return false;
        }
        Collection<HashSet<Integer>> selectedFilters = selectedFilterChoices.values();
        for (HashSet<Integer> selectedFilter :
                selectedFilters) {
            if (selectedFilter != null && !selectedFilter.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public void setAvailableFilters(ArrayList<Filter> filters) {
        this.availableFilters = filters;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelectedFilterChoices(ArrayMap<Integer, HashSet<Integer>>
                                                 filterChoices) {
        selectedFilterChoices = filterChoices;
    }

    @Override
    public String toString() {
        return "FiltersDocument{id='" + id + '\'' + ", availableFilters=" + availableFilters + ", " +
                "selectedFilterChoices=" + selectedFilterChoices + '}';
    }

}
