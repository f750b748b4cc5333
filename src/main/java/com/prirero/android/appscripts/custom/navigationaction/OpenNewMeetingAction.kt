/*
 * Answers every call with one openNav event that opens the nav_newmeeting document fullscreen and
 * modal. It ignores the event, the script params and the translation provider.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import app.i18n.TranslationProvider

class OpenNewMeetingAction : NavigationAction() {
    override fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: TranslationProvider,
    ): Map<String, Any?> {
        // Because the params are fixed, repeated calls give equal responses.
        return wrapAsMapOfEvents(
            listOf(
                mapOf(
                    "method" to "openNav",
                    "params" to
                        mapOf(
                            "_id" to "nav_newmeeting",
                            "fullscreen" to true,
                            "modal" to true,
                        ),
                ),
            ),
        )
    }
}
