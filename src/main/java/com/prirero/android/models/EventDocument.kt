/*
 * Maps an event's JSON onto Kotlin properties with Jackson. Field auto-detection is turned off, so
 * only the annotated accessors map the languages, parent_event, category_id, test_event and
 * timezone keys. The time zone is held as a Joda DateTimeZone and stored as its ID string through
 * eventTimeZonePersistent.
 */
package com.prirero.android.models

import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.api.PrireRoDocument
import kotlin.jvm.JvmField
import org.joda.time.DateTimeZone
import text.StringTable
import java.util.LinkedList
import java.util.Locale

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
class EventDocument : PrireRoDocument() {

    var allowedLanguages: LinkedList<String>? = null
    private var allowedLocales: List<Locale>? = null
    @get:JsonIgnore
    var eventTimeZone: DateTimeZone? = null
    @get:JsonProperty("parent_event")
    var parentEvent: String? = null
        private set

    @JsonProperty("languages")
    fun getAllowedLanguages(): List<String> = allowedLanguages ?: emptyList()

    @get:JsonProperty("category_id")
    var categoryId: String? = null
        private set

    @JsonProperty("test_event")
    @JvmField
    var isTestEvent: Boolean = false

    var eventTimeZonePersistent: String?
        @JsonProperty("timezone") get() = eventTimeZone?.id
        set(timeZoneId) {
            // A null or empty ID leaves the current zone unchanged; an unknown ID makes
            // DateTimeZone.forID throw IllegalArgumentException.
            if (!TextUtils.isEmpty(timeZoneId)) {
                eventTimeZone = DateTimeZone.forID(timeZoneId)
            }
        }

    override fun toString(): String {
        return StringTable.get(1669) + allowedLanguages +
                ", allowedLocales=" + allowedLocales +
                ", eventTimeZone=" + eventTimeZone +
                ", parentEvent='" + parentEvent + '\''.toString() +
                ", categoryId='" + categoryId + '\''.toString() +
                ", isTestEvent=" + this.isTestEvent +
                '}'.toString()
    }
}
