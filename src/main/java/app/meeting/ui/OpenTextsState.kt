/*
 * Holds the meeting's title, description and internal notes as plain strings.
 */
package app.meeting.ui

data class OpenTextsState(val meetingTitle: String, val description: String, val internalNotes: String)
