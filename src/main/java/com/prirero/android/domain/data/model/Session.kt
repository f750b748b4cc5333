/*
 * Jackson-mapped session record whose defaults let missing JSON fields come out empty. Its time
 * zone is held as a Joda DateTimeZone and is read or written through the string property timezone.
 */
package com.prirero.android.domain.data.model

import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTimeZone
import java.util.Locale

data class Session(
    @JsonProperty("_id") val id: String = "",
    @JsonProperty("_rev") val revision: String? = null,
    @JsonProperty("description") val description: Map<String, Any> = emptyMap(),
    val languages: List<String> = listOf(),
    private val allowedLocales: List<Locale> = listOf(),
    @JsonProperty("test_event") var isTestEvent: Boolean = false,
    @JsonProperty("parent_event") val parentEvent: String = "",
    @JsonProperty("category_id") val categoryId: String = "",
    @JsonProperty("stage") val stage: String = "",
    @JsonProperty("white_label_domain") val whiteLabelDomain: String = "") {

    @JsonIgnore
    var eventTimeZone: DateTimeZone? = null
        internal set

    @get:JsonProperty("timezone")
    var eventTimeZonePersistent: String?
        get() = eventTimeZone?.id
        set(value) {
            // isEmpty covers both null and empty input, and either one leaves the previous zone in
            // place. A non-empty id that Joda does not know makes forID throw
            // IllegalArgumentException.
            if (!TextUtils.isEmpty(value)) {
                eventTimeZone = DateTimeZone.forID(value)
            }
        }
}
