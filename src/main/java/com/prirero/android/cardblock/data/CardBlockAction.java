/*
 * Jackson binds the card's tap action from the path and params keys; only getters exist, so it is
 * read-only after binding.
 */
package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.Serializable;

/** The script action run when the card is tapped. */
public class CardBlockAction implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("path")
    private String actionPath;

    /**
     * transient, so Java serialization keeps only the path; params read back as null.
     */
    @JsonProperty("params")
    private transient JsonNode actionParams;

    public String getActionPath() {
        return actionPath;
    }

    public JsonNode getActionParams() {
        return actionParams;
    }
}
