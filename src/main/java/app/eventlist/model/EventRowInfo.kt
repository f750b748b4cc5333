/*
 * Holds one row of the event list, which is a group header, an event or an invitation, with its
 * dates, time zone, stage and display fields. getTimeStatus works out the row's time status from
 * the header id, the stage, or the dates compared with the current time. findCategoryByStatus and
 * getCategory then map the row to a Category, preferring an explicit categoryId found in the
 * header entries. formatDateRange renders the dates as short text or as a translated accessibility
 * sentence.
 */
package app.eventlist.model

import app.pool.sync.CategoryEntry
import app.services.AppContainer
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.events.eventlist.data.EventTimeStatus
import com.prirero.android.models.InvitationResponse.Category
import ef.aa_2
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

data class EventRowInfo(
        val id: String? = null,
        val type: Type? = null,
        val eid: String = aa_2.a(3170),
        val pid: String = aa_2.a(3170),
        val title: String = aa_2.a(3170),
        val subtitle: String = aa_2.a(3170),
        val eventStart: DateTime? = null,
        val eventEnd: DateTime? = null,
        val eventTimeZone: DateTimeZone? = null,
        val categoryId: String? = null,
        val stage: StageStatus? = null,

        val username: String = aa_2.a(3170),
        val appEIDPID: String = "$eid-$pid",
        val imageUrl: String = aa_2.a(3170),
        val city: String = aa_2.a(3170),
        val actCode: String = aa_2.a(3170),
        val eventName: String = aa_2.a(3170)
) {
    fun formatDateRange(isForTalkback: Boolean): String {
        // Unknown dates are detected by reference identity with the UNKNOWN_DATE_TIME instance; if
        // either end is unknown, the range is an empty string.
        return if (eventStart !== PrireRoEvent.UNKNOWN_DATE_TIME &&
                eventEnd !== PrireRoEvent.UNKNOWN_DATE_TIME) {

            var formatter = DateTimeFormat.shortDate()
            formatter = formatter.withZone(eventTimeZone)
            val start = formatter.print(eventStart)
            val end = formatter.print(eventEnd)
            if (!isForTalkback) {
                return "$start - $end"
            }
            // For accessibility, the translated template gets start in {0} and end in {1}, so a
            // template "From {0} to {1}" becomes "From <start> to <end>".
            var text = AppContainer.userSessionServiceProvider().translate("eventslist.accessibility.event_date")
            text = text.replace("{0}", start)
            text = text.replace("{1}", end)
            return text

        } else {
            ""
        }
    }

    fun getCategory(categories: LinkedHashMap<String, Category>,
                    headers: Map<String, CategoryEntry<String, Category>>): Category? {
        return if (categoryId == null) {
            findCategoryByStatus(categories)
        } else {
            // A categoryId missing from headers falls back to the status-based lookup, the same as
            // a null categoryId.
            if (headers[categoryId] != null) {
                headers[categoryId]?.second
            } else {
                findCategoryByStatus(categories)
            }
        }
    }

    fun getTimeStatus(): EventTimeStatus {
        return if (type == Type.HEADER) {
            EventTimeStatus.statuses.find { it.key.equals(id, ignoreCase = true) }
                    ?: EventTimeStatus.PAST
        } else {
            // Order matters: a TESTING stage wins over any dates, then unknown dates, then PAST,
            // then UPCOMING; an event that has started but not ended, or one with null dates, ends
            // up CURRENT.
            when {
                stage != null && stage == StageStatus.TESTING -> EventTimeStatus.TESTING
                eventStart === PrireRoEvent.UNKNOWN_DATE_TIME || eventEnd === PrireRoEvent.UNKNOWN_DATE_TIME -> EventTimeStatus.UNKNOWN
                eventEnd?.isBeforeNow() == true -> EventTimeStatus.PAST
                eventStart?.isAfterNow() == true -> EventTimeStatus.UPCOMING
                else -> EventTimeStatus.CURRENT
            }
        }
    }

    // Looks up the category keyed by the lower-cased time status name
    fun findCategoryByStatus(categoriesMap: LinkedHashMap<String, Category>): Category? {
        // Locale.ROOT keeps keys such as "past" the same whatever the device locale.
        return categoriesMap[getTimeStatus().name.toLowerCase(Locale.ROOT)]
    }

    /** A header row groups the rows below it; invitations are events not activated yet. */
    enum class Type { HEADER, EVENT, INVITATION }

    enum class StageStatus {
        PRODUCTION, TESTING;

        companion object {
            /** Matches the stage name case-insensitively; an unknown or null stage gives null. */
            @JvmStatic
            fun stageStatus(stage: String?): StageStatus? = values().firstOrNull { it.name.equals(stage, ignoreCase = true) }
        }
    }

    companion object {
        @JvmStatic
        fun withStage(eventRowInfo: EventRowInfo, stage: StageStatus): EventRowInfo = eventRowInfo.copy(stage = stage)
    }
}
