/*
 * Holds the result of a busy-slot lookup for a list of people between a start time and an end
 * time. Each BusySlot carries its own window, its invitees, how many persons are available, and a
 * SlotType. The slot type is not read from JSON; it stays Other until code calls setSlotType,
 * typically after SlotType.fromString maps a text value to a constant.
 */
package com.prirero.android.modules.meeting.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.api.PrireRoDocument;

import text.StringTable;

import java.io.Serializable;
import java.util.List;

public class MeetingBusySlots extends PrireRoDocument {

	private static final long serialVersionUID = 182664829680415425L;
	@JsonProperty(value = "busy_slots")
	List<BusySlot> busy_slots;

	@JsonProperty(value = "persons")
	List<String> persons;

	/**
	 * Times are plain ints, both here and in BusySlot.
	 */
	@JsonProperty(value = "start_time")
	int start_time;

	@JsonProperty(value = "end_time")
	int end_time;

	/**
	 * Each constant keeps its lowercase text form in mType for lookup.
	 */
	public enum SlotType {
		PersonalMeeting("personalmeeting"),
		Hidden("hidden"),
		Other("other");
		String mType;
		SlotType(String type) {
			mType = type;
		}
		/**
		 * Uses exact, case-sensitive matching: "hidden" gives Hidden but "Hidden" gives null. Null
		 * input and unknown text also give null, so callers must handle null.
		 */
		public static SlotType fromString(String type) {
			if(type == null) return null;
			for(SlotType t : SlotType.values()) {
				if(t.mType.equals(type))
					return t;
			}
			return null;
		}
	}

	public static class BusySlot implements Serializable {

		private static final long serialVersionUID = -5521799715590710004L;

		@JsonIgnore
		protected SlotType type = SlotType.Other;
		@JsonProperty(value = "end_time")
		protected int end_time;
		@JsonProperty(value = "invitees")
		protected List<String> invitees;
		@JsonProperty(value = "persons_available")
		protected int persons_available;
		@JsonProperty(value = "start_time")
		protected int start_time;

		/**
		 * Works in the same units as the stored times. For example, start 3600 and end 5400 give
		 * 1800, and an end before the start gives a negative result.
		 */
		public int getDuration() {
			return end_time - start_time;
		}

		public int getEndTime() {
			return end_time;
		}

		public int getNumPersonsAvailable() {
			return persons_available;
		}

		public SlotType getSlotType() {
			return type;
		}

		public int getStartTime() {
			return start_time;
		}

		public void setEndTime(int end_time) {
			this.end_time = end_time;
		}

		public void setInvitees(List<String> invitees) {
			this.invitees = invitees;
		}

		public void setNumPersonsAvailable(int persons_available) {
			this.persons_available = persons_available;
		}

		public void setSlotType(SlotType type) {
			this.type = type;
		}

		public void setStartTime(int start_time) {
			this.start_time = start_time;
		}

		@Override
		public String toString() {
			// The table string supplies the text before end_time. The rest lists the remaining
			// fields and closes with a brace.
			return StringTable.get(6328)
					+ end_time
					+ ", invitees=" + invitees
					+ ", persons_available=" + persons_available
					+ ", start_time=" + start_time
					+ ", type=" + type
					+ '}';
		}
	}

	public List<BusySlot> getBusySlots() {
		return busy_slots;
	}
	
	public int getEndTime() {
		return end_time;
	}
	
	public List<String> getPeople() {
		return persons;
	}
	
	public int getStartTime() {
		return start_time;
	}
	
	public void setEndTime(int t) {
		end_time = t;
	}
	
	public void setPeople(List<String> p) {
		persons = p;
	}
	
	public void setStartTime(int t) {
		start_time = t;
	}
}
