/*
 * Describes one selectable meeting location with its capacity; it starts unselected.
 */
package com.prirero.android.modules.meeting.data

data class MeetingLocation(
        val id: String,
        val title: String,
        val subtitle: String,
        val isSelected: Boolean = false,
        val capacity: Int
)
