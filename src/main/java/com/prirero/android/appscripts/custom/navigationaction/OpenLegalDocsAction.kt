/*
 * Turns an app-script call into one showLegalRequirements event that carries the url param. When
 * no String url is present, it returns an empty events list instead.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import app.i18n.TranslationProvider

object OpenLegalDocsAction : NavigationAction() {
    override fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: TranslationProvider,
    ): Map<String, Any?> {
        // The early return still gives a map with an events key, holding an empty list, rather
        // than null.
        val url = appScriptInfo.params?.get("url") as? String ?: return mapOf("events" to emptyList<Any>())
        val params =
            mutableMapOf<String, Any>(
                "url" to url,
            )

        appScriptInfo.params?.let {
            // _tab_id is copied only when it is an Int. Any other type, such as a String, is
            // dropped silently.
            val tabId = it["_tab_id"] as? Int
            if (tabId != null) {
                params["_tab_id"] = tabId
            }
        }

        return wrapAsMapOfEvents(
            events =
                listOf(
                    mapOf(
                        "method" to "showLegalRequirements",
                        "params" to params,
                    ),
                ),
        )
    }
}
