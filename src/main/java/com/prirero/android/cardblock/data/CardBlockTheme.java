/*
 * Holds a card's theme as read from JSON, which is a background color string and a card flag, and
 * can write both back out as a Jackson object node.
 */
package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import text.StringTable;

public class CardBlockTheme {

    @JsonProperty("background_color")
    private String backgroundColor;

    @JsonProperty("card")
    private boolean isCard;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Builds a new node on each call. The color key comes from a string table lookup, not from the
     * "background_color" name used when reading.
     */
    public JsonNode getJsonNode(){
        ObjectNode root = JsonNodeFactory.instance.objectNode();

        root.put(StringTable.getString(3099), backgroundColor);
        root.put("card", isCard);

        return root;
    }

    public boolean isCard(){
        return isCard;
    }
}
