/*
 * Describes a meeting navigation screen read from JSON: nested navigation documents for durations,
 * participants and start time, query parameters, an id, feature flags, actions and meeting data.
 * It extends the search-on-demand navigation document. The nested Params, MeetingActions and
 * AvailabilityNavDoc classes carry the parameter, action-button and availability parts.
 */
package com.prirero.android.modules.meeting.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.navdoc.SearchOnDemandNavDoc;

import text.StringTable;

import java.io.Serializable;

public class MeetingNavDoc extends SearchOnDemandNavDoc {
    private static final long serialVersionUID = 8853620265682439211L;

    @JsonProperty(value = "durations_list")
    private NavDoc durationsList;

    @JsonProperty(value = "participants_list")
    private NavDoc participants;

    @JsonProperty(value = "start_time")
    private NavDoc startTime;

    @JsonProperty(value = "params")
    private Params params;

    /**
     * Starts as a fixed table string and is replaced only when the JSON contains "id".
     */
    @JsonProperty(value = "id")
    private String documentId = StringTable.get(4002);

    /**
     * A boxed Boolean, so it stays null when the key is missing, and so does isMeetingsV4.
     * Unboxing either getter's result into a boolean then throws a NullPointerException.
     */
    @JsonProperty(value = "enable_prospect_creation")
    private Boolean isProspectCreationEnabled;

    @JsonProperty(value = "actions")
    private MeetingActions actions;

    @JsonProperty(value = "meetings_v4")
    private Boolean isMeetingsV4;

    @JsonProperty(value = "meeting_data")
    private MeetingData meetingData;

    public NavDoc getDurationsList() {
        return durationsList;
    }

    public NavDoc getParticipants() {
        return participants;
    }

    public NavDoc getStartTime() {
        return startTime;
    }

    public Params getParams() {
        return params;
    }

    public Boolean isProspectCreationEnabled() {
        return isProspectCreationEnabled;
    }

    public MeetingActions getActions() {
        return actions;
    }

    public Boolean isMeetingsV4() {
        return isMeetingsV4;
    }

    public MeetingData getMeetingData() {
        return meetingData;
    }

    public static class Params implements Serializable {
        private static final long serialVersionUID = 6474544654521776511L;

        /**
         * Stays 0 when "startTs" is absent, but an explicit JSON null leaves it null.
         */
        @JsonProperty(value = "startTs")
        private Long startTs = 0L;

        public Long getStartTs() {
            return startTs;
        }
    }

    public static class MeetingActions implements Serializable {
        private static final long serialVersionUID = 989803400879928978L;

        /**
         * Both actions start as empty AppScriptInfo objects, so their getters return non-null when
         * these keys are absent.
         */
        @JsonProperty(value = "create_or_edit_prospect")
        private AppScriptInfo createOrEditProspect = new AppScriptInfo();

        @JsonProperty(value = "send_button")
        private AppScriptInfo actionButton = new AppScriptInfo();

        public AppScriptInfo getCreateOrEditProspect() {
            return createOrEditProspect;
        }

        public AppScriptInfo getActionButton() {
            return actionButton;
        }
    }

    /**
     * JsonTypeInfo.Id.NONE disables type ids for this class, so Jackson reads and writes it
     * without type metadata.
     */
    @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
    public static class AvailabilityNavDoc extends NavDoc {
        @JsonProperty(value = "edit_startdate_enabled")
        private Boolean editStartDateEnabled;

        /**
         * A missing or null flag reads as false. For example, null gives false and Boolean.TRUE
         * gives true.
         */
        public boolean isStartDateEnabled() {
            return editStartDateEnabled == null ? false : editStartDateEnabled;
        }
    }
}
