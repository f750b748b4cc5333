/*
 * Builds a navigation analytics event, either from explicit fields or from a NavDoc.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.navdoc.NavDoc

class NewNavEvent(
    @JsonProperty("name") name: String,
    @JsonProperty("document_id") docId: String,
    @JsonProperty("document_type") docType: String,
    @JsonProperty("fp_type") val fpType: String?,
    doNotTrack: Boolean
) : PrireRoAnalyticsEvent(name, docId, docType, doNotTrack = doNotTrack) {

    /**
     * Uses the name "view", and fpType falls back to "nav" when null. doNotTrack is true only when
     * analyticParams holds a Boolean true under "do_not_track", and is otherwise false.
     */
    constructor(navDoc: NavDoc) : this(
        NAV_EVT_NAME, navDoc.id, navDoc.navtype, navDoc.fpType
            ?: "nav",
        (navDoc.analyticParams?.get(DO_NOT_TRACK_PROPERTY) as? Boolean)
            ?: false
    )

    companion object {
        const val NAV_EVT_NAME = "view"
        const val DO_NOT_TRACK_PROPERTY = "do_not_track"
    }
}
