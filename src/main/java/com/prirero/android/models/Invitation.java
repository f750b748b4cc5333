/*
 * An invitation record mapped from JSON into public fields, including a nested list of further
 * invitations. Identity rests only on actcode: equals and hashCode ignore every other field.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import text.StringTable;

import java.io.Serializable;
import java.util.List;

public class Invitation implements Serializable {


    @JsonProperty("actcode")
    public String actcode;

    @JsonProperty("pid")
    public String pid;


    @JsonProperty("eid")
    public String eid;

    @JsonProperty("name")
    public String name;

    @JsonProperty("title")
    public Object title;

    @JsonProperty("subtitle")
    public Object subtitle;

    @JsonProperty("venue")
    public Object venue;

    @JsonProperty("stage")
    public String stage;

    @JsonProperty("start_date")
    public Long startDate;

    @JsonProperty("end_date")
    public Long endDate;

    @JsonProperty("node_url")
    public String nodeUrl;

    @JsonProperty("category_id")
    public String categoryId;

    @JsonProperty("timezone")
    public String timezone;

    @JsonProperty("invitations")
    public List<Invitation> invitations;

    public Invitation() {
        // On Jackson's no-arg path, stage starts at a StringTable default that a stage key in the
        // JSON then replaces; the full constructor takes stage from its argument instead.
        stage = StringTable.a(2943);
    }

    @Override
    public boolean equals(Object o) {
        // Two invitations with equal actcodes, or with both actcodes null, are equal whatever
        // their other fields. A non-Invitation falls through to Object identity and is therefore
        // unequal.
        if (o == null) return false;
        if (o instanceof Invitation) {
            String other = ((Invitation) o).actcode;
            return this.actcode == null ? other == null : this.actcode.equals(other);
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // A null actcode hashes to 0, which matches equals treating all null actcodes as equal.
        return actcode == null ? 0 : actcode.hashCode();
    }

    public Invitation(String actcode, String pid, String eid, String name, Long startDate,
                      Long endDate, String nodeUrl, String categoryId, Object title, Object subtitle,
                      Object venue, String stage) {
        // The nested invitations list is not set here and stays null.
        this.actcode = actcode;
        this.pid = pid;
        this.eid = eid;
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.nodeUrl = nodeUrl;
        this.categoryId = categoryId;
        this.title = title;
        this.subtitle = subtitle;
        this.venue = venue;
        this.stage = stage;
    }

}
