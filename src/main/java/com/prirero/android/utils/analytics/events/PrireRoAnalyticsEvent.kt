package com.prirero.android.utils.analytics.events

import analytics.AnalyticsConfig
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Base Analytics Event >> Event
 */
open class PrireRoAnalyticsEvent(
    val name: String,
    @JsonProperty("document_id") val docId: String,
    @JsonProperty("document_type") val docType: String?,
    @JsonProperty("app_version") val appVersion: String = "2.39.1",
    val jitter: Long = (0L..10000L).random(),
    @JsonIgnore val doNotTrack: Boolean = false,
    // Hold session ID, if any
    @JsonProperty("session_id") val sessionId: String? = AnalyticsConfig.instance.sessionId,
    // When the event occurred
    @JsonProperty("timestamp") val timestamp: Long = System.currentTimeMillis(),
    // Indicates if event was created while offline
    @JsonProperty("offline_event") val offlineEvent: Boolean = false
)
    : Event(name)
