/*
 * A serializable filter description read from JSON, holding a title, the names of its choices and
 * a collapsed flag, with setters for building one in code.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import text.StringTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Used in {@link com.prirero.android.models.FiltersDocument}
 */
public class Filter implements Serializable {

    private static final long serialVersionUID = -3204437487768922374L;

    @JsonProperty("title")
    String title;

    @JsonProperty("name_of_choices")
    ArrayList<String> choicesName;

    @JsonProperty("collapsed")
    private boolean collapsed;

    /**
     * Equality uses only title and choice names, so two filters that differ only in collapsed are
     * equal. hashCode hashes the same two fields, which keeps the pair consistent for hash-based
     * collections.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Filter)) {
            return false;
        }

        Filter other = (Filter) obj;

        return !(!Objects.equals(title, other.title) || !Objects.equals(choicesName, other
                .choicesName));
    }

    public ArrayList<String> getChoicesName() {
        return choicesName;
    }

    /**
     * Returns title of the filter.
     */
    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{title, choicesName});
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setChoicesName(ArrayList<String> choicesName) {
        this.choicesName = choicesName;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // The output starts with a StringTable prefix followed directly by the title and a closing
        // quote.
        return StringTable.a(2929) + title + '\'' + ", choicesName=" + choicesName +
                ", collapsed=" + collapsed + '}';
    }

}
