package com.prirero.android.legalrequirements.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import text.StringTable;

import java.io.Serializable;

/**
 * Serializable so a list of these can go into a Bundle and be read back with getSerializable.
 * Jackson keeps the defaults when a key is missing.
 */
public class LegalRequirement implements Serializable {
    @JsonProperty("id")
    public String id;
    public boolean isAccepted;
    @JsonProperty("label")
    public String label;
    @JsonProperty("link_label")
    public String linkLabel;
    @JsonProperty("url")
    public String link;
    // link and text both start out with the same default value
    @JsonProperty("text")
    public String text = link = StringTable.get(4593);
}
