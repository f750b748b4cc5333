package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Event responsible of tracking users who's seen the notification.
 */
class NotificationSeenEvent (
    @JsonProperty("document_id") docId: String,
    @JsonProperty("document_type") docType: String?,
    @JsonProperty("notification_seen") val notificationSeen: Boolean = true
) : PrireRoAnalyticsEvent(
    "view", docId, docType)
