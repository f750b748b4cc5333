/*
 * Base model for an agenda row read by Jackson: the row_type property picks the subclass, and a
 * missing or unknown type falls back to RegularAgendaRowInfo. Because visible is true, the same
 * value is also stored in rowType. The start and end timestamps are compared with the current time
 * in epoch seconds to tell whether a row is over or live.
 */
package com.prirero.android.models.agenda;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * The subtype names are the same strings AgendaRowType.fromTypeString resolves.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = BaseAgendaRowInfo.ROW_TYPE,
    defaultImpl = RegularAgendaRowInfo.class,
    visible = true)
@JsonSubTypes({
    @JsonSubTypes.Type(value = RegularAgendaRowInfo.class, name = "regular"),
    @JsonSubTypes.Type(value = BannerAgendaRowInfo.class, name = "banner"),
    @JsonSubTypes.Type(value = MasterAgendaRowInfo.class, name = "master")
})
@JsonAutoDetect(
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
public abstract class BaseAgendaRowInfo implements Serializable, AgendaDayRecyclerAdapter.AgendaBinder {

    public static final String ROW_TYPE = "row_type";
    // Equals the name under which MasterAgendaRowInfo is registered.
    public static final String ROW_TYPE_MASTER = "master";

    private static final long serialVersionUID = -7099956628142105156L;

    @JsonProperty("row_type")
    public String rowType;

    @JsonProperty("description")
    public String description;

    @JsonProperty("id")
    public String id;

    @JsonProperty("title")
    public String title;

    @JsonProperty("subtitle")
    public String subtitle;

    @JsonProperty("start")
    public String start;

    // Read as epoch seconds, because isLive and isInThePast compare it with milliseconds divided
    // by 1000.
    @JsonProperty("start_ts")
    public Long startTimestamp;

    @JsonProperty("end")
    public String end;

    @JsonProperty("end_ts")
    public Long endTimestamp;

    @JsonProperty("actions")
    public List<Map<String, Object>> actions;

    // This is a primitive, so it stays false when the property is absent.
    @JsonProperty("registered")
    public boolean isRegistered;

    @JsonProperty("next_page")
    public Map<String, Object> nextPage;

    public List<Map<String, Object>> getActions() {
        return actions;
    }

    public String getEnd() {
        return end;
    }

    public Long getEndTimestamp() {
        return endTimestamp;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getNextPage() {
        return nextPage;
    }

    public String getRowType() {
        return rowType;
    }

    public String getStart() {
        return start;
    }

    public Long getStartTimestamp() {
        return startTimestamp;
    }

    // A row with no end timestamp is never treated as past. With end 1000, a current time of 1001
    // gives true, while 1000 gives false.
    public Boolean isInThePast(){
        if(endTimestamp == null){
            return false;
        } else {
            long nowTimestamp = DateTime.now().getMillis() / 1000L;
            return endTimestamp < nowTimestamp;
        }
    }

    // Tests the half-open interval from start to end. With start 100 and end 200, times 100 to 199
    // count as live and 200 does not. Either timestamp missing gives false.
    public Boolean isLive() {
        if (startTimestamp == null || endTimestamp == null) {
            return false;
        }
        long nowTimestamp = DateTime.now().getMillis() / 1000L;
        return startTimestamp <= nowTimestamp && nowTimestamp < endTimestamp;
    }
}
