/*
 * Turns a params map into one openNav event that opens the session page for the given id, or null
 * when no navigation applies. The response getter returns null for a missing or empty id, a
 * non-empty live_stream or can_register true. Otherwise it picks the page name, builds the nav
 * params and two fstgNavigateTo scripts, and wraps them with wrapAsMapOfEvents.
 */
package com.prirero.android.appscripts.custom.navigationaction.opendocument

import com.prirero.android.appscripts.custom.navigationaction.wrapAsMapOfEvents
import com.prirero.android.domain.data.model.PrireRoEvent
import org.json.JSONObject

data class SessionCustomAction(
        val event: PrireRoEvent,
        val params: Map<String, Any?>,
) : CustomAppScriptAction() {

    override val response: Map<String, Any?>?
        get() {
        val sessionId = params["id"] as? String
        if (sessionId.isNullOrEmpty()) return null

        val liveStream = params["live_stream"] as? String
        if (liveStream.isNullOrEmpty()) {
            val canRegister = params["can_register"] as? Boolean
            if (canRegister == true) return null // navigation to fstg page not needed

            // empty page names fall through to the next source
            val fstgPage = (params["fstgPage"] as? String)?.takeIf { it.isNotEmpty() }
                    ?: (params["fp_fstg_page"] as? String)?.takeIf { it.isNotEmpty() }
                    ?: "session"
            // A missing or non-string _nav_id gives an empty parent id.
            val parentNaId = params["_nav_id"] as? String ?: ""
            val openInSplitDetail = params["open_in_split_detail"] as? Boolean

            // JSONObject.quote adds the quotes and escapes the text, so an id abc becomes
            // "model_id":"abc" and a quote inside it cannot end the script string.
            val onloadjs = "fstgNavigateTo(${JSONObject.quote(fstgPage)}, {\"fp_type\":\"session\",\"model_id\":${JSONObject.quote(sessionId)}}, \"onloadjs\")"
            // Same call as onloadjs, differing only in its last argument.
            val willappearjs = "fstgNavigateTo(${JSONObject.quote(fstgPage)}, {\"fp_type\":\"session\",\"model_id\":${JSONObject.quote(sessionId)}}, \"willappearjs\")"
            val completeParams = mapOf(
                    "_id" to "nav_fstg",
                    "page_params" to mapOf("fp_type" to "session", "model_id" to sessionId),
                    "_parent_nav_id" to parentNaId,
                    "analytic_params" to mapOf(
                            "document_id" to sessionId,
                            "document_type" to "session"
                    ),
                    "open_in_split_detail" to (openInSplitDetail ?: false),
                    "onloadjs" to onloadjs,
                    "willappearjs" to willappearjs
            )

            return listOf(mapOf("method" to "openNav", "params" to completeParams)).wrapAsMapOfEvents()
        }
        // Reached when live_stream is a non-empty string.
        return null
    }
}
