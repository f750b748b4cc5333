/*
 * Records one attendance entry for a meeting as a stored document: the attendance value, the
 * meeting id, the owner, the tenants and an int timestamp, with id and revision carried by the
 * base class. Callers fill it through the setters. fp_repl and fpType have no accessors, so they
 * keep their initial values unless Jackson reads them from input. toString lists every field for
 * logging.
 */
package com.prirero.android.modules.meeting.data;

import androidx.fragment.app.r_2;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.api.PrireRoDocument;

import text.StringTable;

import java.util.List;

public class MeetingAttendanceDocument extends PrireRoDocument {

	private static final long serialVersionUID = -5764686531317162303L;
    @JsonProperty(value = "attendance")
    String attendance;
    
    @JsonProperty(value = "meeting_id")
    String meetingId;

    @JsonProperty(value = "fp_owner")
    String owner;
    
    /**
     * Starts with a fixed table string and has no setter.
     */
    @JsonProperty(value = "fp_repl")
    String fp_repl = StringTable.get(7493);

    @JsonProperty(value = "fp_tenants")
    List<String> tenants;

    /**
     * Starts as "meeting_attendance", so every new document carries this type value in its JSON.
     */
    @JsonProperty(value = "fp_type")
    String fpType = "meeting_attendance";

    /**
     * A 32-bit int, so values above 2147483647 cannot be held here.
     */
    @JsonProperty(value = "timestamp")
    int timestamp;

    @JsonIgnore
    public String getAttendance() {
    	return attendance;
    }

    @JsonIgnore
    public String getMeetingId() {
    	return meetingId;
    }
    
    @JsonIgnore
    public String getOwner() {
    	return owner;
    }
    
    @JsonIgnore
    public List<String> getTenants() {
    	return tenants;
    }
    
    @JsonIgnore
    public int getTimestamp() {
    	return timestamp;
    }
    
    @JsonIgnore
    public void setAttendance(String attendance) {
    	this.attendance = attendance;
    }
    
    @JsonIgnore
    public void setMeetingId(String meeting_id) {
    	this.meetingId = meeting_id;
    }

    @JsonIgnore
    public void setOwner(String owner) {
    	this.owner = owner;
    }
    
    @JsonIgnore
    public void setTenants(List<String> tenants) {
    	this.tenants = tenants;
    }
    
    @JsonIgnore
    public void setTimestamp(int timestamp) {
    	this.timestamp = timestamp;
    }

	/**
	 * Each appended literal opens a quote that the next one closes. The builder, revision and the
	 * final "'}" are passed together to r_2.q, whose String result is returned.
	 */
	@Override
	public String toString() {
		// The output also includes the id and revision inherited from PrireRoDocument.
		return r_2.q(new StringBuilder("MeetingAttendanceDocument{attendance='").append(attendance)
				.append("', meetingId='").append(meetingId)
				.append("', owner='").append(owner)
				.append("', fp_repl='").append(fp_repl)
				.append("', tenants=").append(tenants)
				.append(", fpType='").append(fpType)
				.append("', timestamp=").append(timestamp)
				.append(", id='").append(id)
				.append("', revision='"),
				revision, "'}");
	}
}
