package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.domain.data.model.PrireRoEvent;

public class TargetEventInfo {
	/**
	 * Event ID for attending the targeted event
	 */
	private String eventId;

	/**
	 * Person ID for attending the targeted event
	 */
	private String personId;

	/**
	 * Constructor required by JSONDeserializer
	 */
	public TargetEventInfo() {}

	/**
	 * Getters and Setters
	 */
	public String getEventId() {
		return eventId;
	}

	public String getPersonId() {
		return personId;
	}

	/**
	 * Jackson builds the object with the no-argument constructor and then fills it through these
	 * setters, mapping the JSON keys "eid" and "pid".
	 */
	@JsonProperty("eid")
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	@JsonProperty("pid")
	public void setPersonId(String personId) {
		this.personId = personId;
	}

	/**
	 * Constructor for creating a pre-populated object
	 */
	public TargetEventInfo(String eventId, String personId) {
		this.eventId = eventId;
		this.personId = personId;
	}

	public TargetEventInfo(PrireRoEvent event) {
		this(event.getEid(), event.getPid());
	}
}
