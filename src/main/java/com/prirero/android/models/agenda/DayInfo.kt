package com.prirero.android.models.agenda

import java.io.Serializable

/**
 * One day of the agenda calendar: its day of month and weekday label, whether it has sessions
 * (a disabled day can't be picked), its screen-reader text and the first page of its sessions.
 */
data class DayInfo(
    val date: Int = 0,
    val dayOfWeek: String = "",
    val accessibilityText: String = "",
    val isEnabled: Boolean = true,
    val paginationInfo: Map<String, Any> = emptyMap()
) : Serializable
