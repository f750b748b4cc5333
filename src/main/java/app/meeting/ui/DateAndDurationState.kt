/*
 * Holder for date and duration selection: time zone, initial and open-at dates, picker text
 * defaulting to a StringTable entry, the picked DateTime, and duration suggestions with the
 * selected one.
 */
package app.meeting.ui

import com.prirero.android.modules.meeting.data.MeetingSuggestionItem
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import text.StringTable

data class DateAndDurationState(
    val timeZone: DateTimeZone,
    val initialDate: Long,
    val openAtDate: Long,
    val datePickerText: String = StringTable.get(224),
    val datePicked: DateTime? = null,
    val durationSuggestions: List<MeetingSuggestionItem> = emptyList(),
    val selectedItem: MeetingSuggestionItem? = null,
)
