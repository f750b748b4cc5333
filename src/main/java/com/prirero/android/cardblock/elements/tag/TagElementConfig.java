/*
 * Carries a tag list element's title, selectable flag and tags, each filled by Jackson from its
 * JSON key and read only through the getters.
 */
package com.prirero.android.cardblock.elements.tag;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

import java.util.List;

/** Jackson-bound config of a tag list element. */
public class TagElementConfig extends CardElementConfig {

    @JsonProperty("title")
    private String title;

    /**
     * A primitive, so a missing key leaves it false.
     */
    @JsonProperty("selectable")
    private boolean selectable;

    /**
     * Jackson builds one TagElementImpl per entry of the "tags" array; the field stays null when
     * the key is missing.
     */
    @JsonProperty("tags")
    private List<TagElementImpl> tagElements;

    public String getTitle() {
        return title;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public List<TagElementImpl> getTagElements() {
        return tagElements;
    }
}
