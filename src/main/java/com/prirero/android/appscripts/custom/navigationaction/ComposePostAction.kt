/*
 * Builds one openNav event that opens the post or comment composer, starting from the
 * "nav_compose_post" template in application attributes. The script params are copied into both
 * the data source and the send action. This way the composer loads from "feed-ui/compose-post" and
 * submits the same params to "feed-ui/create-post".
 */
package com.prirero.android.appscripts.custom.navigationaction

import app.i18n.TranslationProvider
import com.prirero.android.PrireRoApplication
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo

internal class ComposePostAction : NavigationAction() {

    override fun handleAppScript(event: PrireRoEvent,
                                 info: AppScriptInfo,
                                 trHelper: TranslationProvider) : Map<String, Any>? {
        // No navigation is produced without the template or without params.
        val navigationTemplate = PrireRoApplication.instance.attributes["nav_compose_post"] as Map<String, Any?>?
        val result = navigationTemplate?.toMutableMap() ?: return null
        val params = info.params
        if (params == null) {
            return null
        }
        // Only a real Boolean counts. A string "true" gives null, so the new-post title is used.
        val isReply = info.params?.getOrDefault("is_reply", false) as? Boolean

        // Add the title, data source and nav bar actions
        val nav_title = if (isReply == true) "feed.comment" else "feed.new_post"
        result["title"] = trHelper.translate(nav_title)
        val ds = result["ds"] as? Map<String, Any?>
        val resultDS = ds?.toMutableMap()
        // The starting source is the template's top-level "source" entry, or an empty map if it is
        // absent.
        val source = result["source"] as? Map<String, Any?> ?: emptyMap<String, Any?>()
        val resultSource = source.toMutableMap()
        resultSource["params"] = params
        resultSource["path"] = "feed-ui/compose-post"
        // If the template has no "ds" map, resultDS is null, the built source is dropped, and "ds"
        // is stored as null.
        resultDS?.put("source", resultSource)
        result["ds"] = resultDS

        result["nav_bar_actions"] = listOf(mapOf(
                "action_key" to "send_data",
                "title" to trHelper.translate("feed.post"),
                "target" to "feed-ui/create-post",
                "params" to params,
        ))

        result["floating_presentation"] = true

        return listOf(mapOf(
                "method" to "openNav",
                "params" to result
        )).wrapAsMapOfEvents()
    }
}
