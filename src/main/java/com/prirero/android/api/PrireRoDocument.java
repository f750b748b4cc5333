package com.prirero.android.api;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Base of the documents the event server sends: each carries its id and revision.
 */
public class PrireRoDocument implements Serializable {

    @JsonProperty("_id")
    protected String id;

    @JsonProperty("_rev")
    protected String revision;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }
}
