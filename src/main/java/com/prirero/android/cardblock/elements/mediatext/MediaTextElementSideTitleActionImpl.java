/*
 * Holds the path and parameters of a side title's action, filled by Jackson from the "path" and
 * "params" keys and handed out unchanged by the getters.
 */
package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

/** The script action of a media-text side title, bound from JSON. */
public class MediaTextElementSideTitleActionImpl implements MediaTextElementContract.MediaTextSideTitleAction {

    @JsonProperty("path")
    private String actionPath;

    /**
     * Kept as an untyped JSON tree, so parameters of any shape bind.
     */
    @JsonProperty("params")
    private JsonNode actionParams;

    @Override
    public String getActionPath() {
        return actionPath;
    }

    @Override
    public JsonNode getActionParams() {
        return actionParams;
    }
}
