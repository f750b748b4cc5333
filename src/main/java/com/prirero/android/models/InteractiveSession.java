/*
 * Session data read from JSON: an id plus comments and voting maps, each switched on by its own
 * enabled entry.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import text.StringTable;

import java.io.Serializable;
import java.util.Map;

import app.i18n.ValueConverter;

public class InteractiveSession implements Serializable {

    private static final long serialVersionUID = 6492884930026962588L;

    @JsonProperty("_id")
    protected String id;

    @JsonProperty("comments")
    private Map<String, Object> comments;

    @JsonProperty("voting")
    private Map<String, Object> mVoteInfo;


    public InteractiveSession() {
        super();
    }

    public Map<String, Object> getComments() {
        return comments;
    }

    public String getId() {
        // A missing id falls back to a fixed StringTable value, so callers get that value instead
        // of null.
        return id == null ? StringTable.a(536) : id;
    }

    public Map<String, Object> getVoteInfo() {
        return mVoteInfo;
    }

    public boolean hasComments() {
        // The map must be present and its enabled entry must convert to true through
        // ValueConverter; hasVotes applies the same rule to the voting map.
        return comments != null && ValueConverter.toBoolean(comments.get("enabled"));

    }

    public boolean hasVotes() {
        return mVoteInfo != null && ValueConverter.toBoolean(mVoteInfo.get("enabled"));
    }
}
