package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Event responsible of tracking users who's seen the notification.
 */
class NotificationSeenEvent (
    @JsonProperty("document_id") objectId: String,
    @JsonProperty("document_type") objectType: String?,
    @JsonProperty("notification_seen") val notification: Boolean = true
) : PrireRoAnalyticsEvent(
    "view", objectId, objectType)
