/*
 * Contract for analytics events: each reports the name it is recorded under.
 */
package com.prirero.android.utils.analytics.events;

public interface AnalyticEvent {
	String getEventName();
}
