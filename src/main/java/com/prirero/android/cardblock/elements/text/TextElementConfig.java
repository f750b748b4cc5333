/*
 * Carries the raw text settings of a text element as the server sends them; Jackson fills each
 * field from its JSON key and the getters return it unchanged.
 */
package com.prirero.android.cardblock.elements.text;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

/** Jackson-bound config of a text element; absent Integer keys stay null. */
public class TextElementConfig extends CardElementConfig {

    @JsonProperty("text")
    private String text;

    @JsonProperty("alignment")
    private String alignment;

    /**
     * A style name; TextElementStyleType.fromString turns an unknown or null name into NORMAL.
     */
    @JsonProperty("style")
    private String style;

    @JsonProperty("size")
    private Integer size;

    /**
     * A color as text, while the view's setColor takes an int.
     */
    @JsonProperty("color")
    private String color;

    @JsonProperty("max_lines")
    private Integer maxNumOfLines;

    public String getText() {
        return text;
    }

    public String getAlignment() {
        return alignment;
    }

    public String getStyle() {
        return style;
    }

    public Integer getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public Integer getMaxNumOfLines() {
        return maxNumOfLines;
    }
}
