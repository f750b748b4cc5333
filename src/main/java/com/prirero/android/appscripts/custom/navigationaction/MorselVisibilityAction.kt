/*
 * Decides whether a content item should be shown to the current user by checking the script's
 * target and exception lists against the event's targeting rules. handleSourceLoad parses both
 * lists into JSONArrays and asks the event. A definite answer becomes the script's "data" map plus
 * a "visible" flag, and an unknown answer becomes null.
 */
package com.prirero.android.appscripts.custom.navigationaction

import app.config3.ConfigurationManager
import ef.aa_2
import app.i18n.TranslationProvider
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.TargetingResult
import com.prirero.android.models.AppScriptInfo
import org.json.JSONArray

object MorselVisibilityAction : NavigationAction() {

    override fun handleSourceLoad(event: PrireRoEvent,
                                  appScriptInfo: AppScriptInfo,
                                  trHelper: TranslationProvider,
                                  configurationManager: ConfigurationManager): Map<String, Any>? {

        val intTargets = extractTargets(appScriptInfo)
        val intExceptions = extractExceptions(appScriptInfo)

        // Unknown produces null rather than a visible value of either kind.
        return when (event.isUserTargeted(intTargets, intExceptions)) {
            TargetingResult.Targeted -> response(appScriptInfo, true)
            TargetingResult.NotTargeted -> response(appScriptInfo, false)
            TargetingResult.Unknown -> null
        }
    }

    private fun response(appScriptInfo: AppScriptInfo,
                         value: Boolean): Map<String, Any> {
        // The LinkedHashMap keeps the order of the data keys and adds "visible" last. A "visible"
        // key already in data is overwritten; for example, data {"id":7,"visible":true} with value
        // false gives {"id":7,"visible":false}.
        val tmpResult = LinkedHashMap<String, Any>()
        tmpResult += appScriptInfo.params?.get("data") as? Map<String, Any> ?: emptyMap()
        tmpResult += "visible" to value
        return tmpResult
    }

    private fun extractTargets(appScriptInfo: AppScriptInfo): JSONArray? =
            extract(appScriptInfo, "targets")

    private fun extractExceptions(appScriptInfo: AppScriptInfo): JSONArray? =
            extract(appScriptInfo, "exceptions")

    /**
     * This gives null when there are no params or a value fails to convert. It gives an empty
     * array when the key is found nowhere.
     */
    private fun extract(info: AppScriptInfo, key: String): JSONArray? {

        val params = info.params ?: return null

        // A string is parsed as JSON array text. For example, "[1,2]" gives a two-element array,
        // while "abc" gives null.
        if (params[key] is String) {
            return runCatching { (params[key] as? String)?.let { JSONArray(it) } }
                    .getOrNull()
        }

        if (info.params?.get(key) is List<*>) {
            return runCatching { JSONArray(params[key] as List<*>) }
                    .getOrNull()
        }

        // Fall back to a list nested inside a map parameter
        val nestedKey = aa_2.a(5435)
        // Only a list inside the nested map is used; a string there is not parsed.
        if ((info.params?.get(nestedKey) as? Map<*, *>)?.get(key) is List<*>) {
            return runCatching { JSONArray((info.params?.get(nestedKey) as? Map<*, *>)?.get(key) as List<*>) }
                    .getOrNull()
        }

        // An absent key yields an empty array instead of null, so the two are passed to
        // isUserTargeted differently.
        return JSONArray()
    }

}
