package com.prirero.android.models.agenda

import java.io.Serializable

/** The agenda calendar: its days and the position of the selected one. */
data class CalendarInfo(
    val days: List<DayInfo> = emptyList(),
    var selectedDay: Int = 0
) : Serializable
