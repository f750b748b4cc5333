package app.meeting.ui

/** Takes the message of a failed meeting script (null when the error has none). */
typealias MeetingErrorCallback = (String?) -> Unit
