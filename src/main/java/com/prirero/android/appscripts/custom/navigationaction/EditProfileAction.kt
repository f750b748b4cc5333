/*
 * Produces a single navigation event that opens the current user's profile full screen, using the
 * event's pid as the model id for both the page params and the page scripts.
 */
package com.prirero.android.appscripts.custom.navigationaction

import app.i18n.TranslationProvider
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo

internal class EditProfileAction : NavigationAction() {

    override fun handleAppScript(event: PrireRoEvent,
                                 info: AppScriptInfo,
                                 trHelper: TranslationProvider
    ): Map<String, Any>? {
        val params = info.params
        // An empty translation falls back to the literal "My Profile".
        val title = trHelper.translate("section_title.my_profile").ifEmpty { "My Profile" }
        // A missing or non-string _nav_id becomes an empty parent id.
        val navId =  (info.params?.getOrDefault("_nav_id", "") as? String ?: "")

        // Any value under "presentNav", even false, switches the method to presentNav. "modal" is
        // true whenever _nav_id is present, even if it is not a string. The pid is embedded inside
        // quoted JSON in both scripts; for example, pid 42 gives fstgNavigateTo("profile",
        // {"model_id":"42"}, "willappearjs").
        return listOf(mapOf(
                "method" to if (params?.get("presentNav") == null) "openNav" else "presentNav",
                "params" to mapOf(
                        "page_params" to mapOf(
                                "model_id" to event.pid
                        ),
                        "modal" to (info.params?.get("_nav_id") != null),
                        "title" to title,
                        "_parent_nav_id" to navId,
                        "skipCallbacks" to listOf("willappearjs","willdisappearjs"),
                        "_id" to "nav_fstg",
                        "willappearjs" to """fstgNavigateTo("profile", {"model_id":"${event.pid}"}, "willappearjs")""",
                        "onloadjs" to """fstgNavigateTo("profile", {"model_id":"${event.pid}"}, "onloadjs")""",
                        "fullscreen" to true,
                )
        )).wrapAsMapOfEvents()
    }
}
