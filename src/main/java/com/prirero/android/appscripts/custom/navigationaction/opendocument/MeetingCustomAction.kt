/*
 * Builds an openNav event that opens the meeting page of the nav_fstg document for the meeting id
 * in the params. It returns null when the id is missing or empty, or when the owner equals the
 * event's pid.
 */
package com.prirero.android.appscripts.custom.navigationaction.opendocument

import com.prirero.android.appscripts.custom.navigationaction.wrapAsMapOfEvents
import com.prirero.android.domain.data.model.PrireRoEvent
import org.json.JSONObject

data class MeetingCustomAction(
    val event: PrireRoEvent,
    val params: Map<String, Any?>,
) : CustomAppScriptAction() {
    override val response: Map<String, Any?>?
        get() {
            // ifEmpty turns an empty id into null, so an empty id takes the same early return as a
            // missing one.
            val meetingId = params.getAndCast<String>("id")?.ifEmpty { null }
            if (meetingId == null || params.getAndCast<String>("owner") == event.pid) {
                return null
            }
            val parentNavId = params.getAndCast<String>("_nav_id")
            val openInSplitDetail = params.getAndCast<Boolean>("open_in_split_detail")
            // A missing _nav_id becomes an empty string, and a missing open_in_split_detail
            // becomes false. JSONObject.quote escapes the id into a JSON string literal before it
            // is embedded in both scripts, so the id a"b becomes "a\"b" and cannot break the
            // script's syntax.
            val navParams =
                mapOf(
                    "_id" to "nav_fstg",
                    "page_id" to "meeting",
                    "page_params" to
                        mapOf(
                            "fp_type" to "meeting",
                            "model_id" to meetingId,
                        ),
                    "_parent_nav_id" to (parentNavId ?: ""),
                    "analytic_params" to
                        mapOf(
                            "document_id" to meetingId,
                            "document_type" to "meeting",
                        ),
                    "open_in_split_detail" to (openInSplitDetail ?: false),
                    "onloadjs" to "fstgNavigateTo(\"meeting\", {\"fp_type\":\"meeting\",\"model_id\":${JSONObject.quote(meetingId)}}, \"onloadjs\")",
                    "willappearjs" to "fstgNavigateTo(\"meeting\", {\"fp_type\":\"meeting\",\"model_id\":${JSONObject.quote(meetingId)}}, \"willappearjs\")",
                    "full_width" to true,
                )
            // The event passes the complete page and analytics setup, so the receiver needs no
            // further lookups.
            return wrapAsMapOfEvents(
                listOf(
                    mapOf(
                        "method" to "openNav",
                        "params" to navParams,
                    ),
                ),
            )
        }
}
