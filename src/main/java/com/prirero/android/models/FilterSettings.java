/*
 * Filter configuration bound from JSON only through its annotated setters for values, mode, key
 * and title, because field auto-detection is off. The key is a template that
 * getRenderedFilterChoiceValuesForRow renders against one row's values to get the choice strings
 * that row belongs to. The mode string sets the reset and collapsed flags together.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.i18n.TemplateRenderer;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class FilterSettings implements Serializable {

    private static final long serialVersionUID = 1084344038526930886L;
    private static String collapsedFilterModeValue = "sublist";
    private static String listFilterModeValue = "list";
    private static String resetModeValue = "reset";


    private boolean collapsed;

    List<String> predefinedValues;

    boolean reset;

    String templateForComparison;

    String titleTemplate;


    public FilterSettings() {
        super();
    }

    public List<String> getPredefinedValues() {
        // Never returns null: a missing values list becomes an empty immutable list.
        return predefinedValues != null ? predefinedValues : Collections.<String>emptyList();
    }

    @JsonIgnore
    public ArrayList<String> getRenderedFilterChoiceValuesForRow(RenderValues renderValues) {
        String renderedFilterKey = TemplateRenderer.renderTemplate(renderValues,
                getTemplateForComparison());
        ArrayList<String> filterValues;

        // When the rendered key contains the table separator, it is split so a row can belong to
        // several choices; otherwise the whole string is one choice.
        if (renderedFilterKey.contains(StringTable.a(6043))) {
            // String.split drops trailing empty pieces and the removeAll below drops inner ones,
            // so "a||b" yields a and b.
            String[] split = renderedFilterKey.split("\\|");
            filterValues = new ArrayList<>(Arrays.asList(split));
        } else {
            // An empty rendered key becomes a one-element list that the empty-string removal then
            // empties, so the row matches no choice.
            filterValues = new ArrayList<>(1);
            filterValues.add(renderedFilterKey);
        }

        //remove empty strings from the list
        filterValues.removeAll(Collections.singletonList(""));

        return filterValues;
    }

    public String getTemplateForComparison() {
        return templateForComparison;
    }

    /**
     * Returns the template for generating the filter title or filter option
     */
    public String getTitleTemplate() {
        return titleTemplate;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    @JsonIgnore
    public boolean isReset() {
        return reset;
    }

    @JsonProperty("values")
    public void setPredefinedValues(List<String> predefinedValues) {
        this.predefinedValues = predefinedValues;
    }

    @JsonProperty("mode")
    public void setResetModePersistent(String resetMode) {
        // Both flags are recomputed from one mode string: reset gives reset true and collapsed
        // false, sublist gives the reverse, and any other value, including null, clears both.
        reset = resetModeValue.equals(resetMode);
        collapsed = collapsedFilterModeValue.equals(resetMode);
    }

    @JsonProperty("key")
    public void setTemplateForComparison(String templateForComparison) {
        this.templateForComparison = templateForComparison;
    }

    @JsonProperty("title")
    public void setTitleTemplate(String titleTemplate) {
        this.titleTemplate = titleTemplate;
    }

}
