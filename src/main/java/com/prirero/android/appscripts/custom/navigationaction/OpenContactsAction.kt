/*
 * Builds an open-nav event for the business-cards nav stored in the application attributes,
 * replacing its web-specific nav bar actions with a single scan-card button. The result is
 * returned wrapped under "events", or null when that nav attribute is absent.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.PrireRoApplication
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import app.i18n.TranslationProvider

/**
 * Action to open the contacts of the event.
 */
class OpenContactsAction : NavigationAction() {

    override fun handleAppScript(event: PrireRoEvent, appScriptInfo: AppScriptInfo, trHelper: TranslationProvider): Map<String, Any>? {
        val businessCardsNav = PrireRoApplication.instance
            .attributes["nav_business_cards"] as Map<String, Any?>? ?: return null

        // Each level touched is copied with toMutableMap, so the maps held in attributes are not
        // changed by the edits below.
        val mutableNav = businessCardsNav.toMutableMap()
        val platformMap = (mutableNav["platform"] as? Map<String, Any?>)?.toMutableMap()
        val webMap = (platformMap?.get("web") as? Map<String, Any?>)?.toMutableMap()
        // Drops the web platform's own nav_bar_actions; the copied platform and web maps are
        // written back only if they existed.
        webMap?.remove("nav_bar_actions")
        if(webMap != null) {
            platformMap?.put("web", webMap)
        }
        if(platformMap != null) {
            mutableNav["platform"] = platformMap
        }

        // The button target equals the path of NavigationActionType.Scanner.
        mutableNav["nav_bar_actions"] = listOf(
            mapOf(
                "icon_url" to "{{couchbase_url}}/{{default_db}}/bcx-icon.toolbar.plus/file.png",
                "target" to "actions/scan-bcx"
            )
        )

        // Only the exact source value "spotman" selects presentNav; a missing or different source,
        // or missing params, gives openNav.
        val source = (appScriptInfo.params ?: emptyMap()).getOrDefault("source", "") == "spotman"
        val openNavAction = mapOf(
            "method" to if (source) "presentNav" else "openNav",
            "params" to mutableNav
        )

        return listOf(openNavAction).wrapAsMapOfEvents()
    }
}
