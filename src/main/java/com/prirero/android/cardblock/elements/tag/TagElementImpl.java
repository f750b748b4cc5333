/*
 * Holds one tag as Jackson binds it from JSON: its label, colour, optional action, selected flag
 * and a free-form text colour node that the colour getters read lazily. The selected flag is
 * mutable so the view can move the selection between tags on click.
 */
package com.prirero.android.cardblock.elements.tag;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.actions.ActionElementImpl;

import text.StringTable;

public class TagElementImpl implements TagElementContract.TagElement {

    public static final String TAG_TEXT_COLOR_DEFAULT = "#000000";

    public static final String TAG_TEXT_COLOR_SELECTED_DEFAULT = "#ffffff";

    @JsonProperty("label")
    private String tagLabel;

    @JsonProperty("color")
    private String color;

    @JsonProperty("text_color")
    private JsonNode textColor;

    @JsonProperty("action")
    private ActionElementImpl action;

    @JsonProperty("selected")
    private boolean selected;

    @Override
    public ActionElementImpl getAction() {
        return action;
    }

    @Override
    public String getBackgroundColor() {
        return color;
    }

    @Override
    public String getLabel() {
        return tagLabel;
    }

    @Override
    public String getTextDefaultColor() {
        // The fallback comes from the string table. It is used when text_color is absent, has no
        // default key, or that key holds an object or array.
        String fallback = StringTable.get(5414);
        JsonNode defaultColor = (textColor != null) ? textColor.get("default") : null;
        // A JSON null yields the fallback, while a number or boolean is returned as its text.
        return (defaultColor != null && !defaultColor.isContainerNode())
                ? defaultColor.asText(fallback) : fallback;
    }

    @Override
    public String getTextSelectedColor() {
        JsonNode selectedColor = (textColor != null) ? textColor.get("selected") : null;
        // Same lookup as the default colour, but under the selected key and with white as
        // fallback: {"selected":"#123456"} gives "#123456", while {"selected":{}} gives "#ffffff".
        return (selectedColor != null && !selectedColor.isContainerNode())
                ? selectedColor.asText("#ffffff") : "#ffffff";
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void selected(boolean selected) {
        this.selected = selected;
    }

    public void setTextColor(JsonNode textColor) {
        this.textColor = textColor;
    }
}
