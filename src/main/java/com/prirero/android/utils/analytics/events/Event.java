/*
 * Basic analytics event carrying only a name, which Jackson serializes under the JSON key "name"
 * and getEventName returns.
 */
package com.prirero.android.utils.analytics.events;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Event implements AnalyticEvent {

	@JsonProperty("name")
	private String eventName;

	public Event(final String eventName) {
		this.eventName = eventName;
	}

	@Override
	public String getEventName() {
		return eventName;
	}
}
