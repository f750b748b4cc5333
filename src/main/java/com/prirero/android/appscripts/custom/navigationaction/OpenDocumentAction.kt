/*
 * Resolves an open-document app-script call locally when possible. handleAppScript builds a lookup
 * key from the params and checks the event's eventActions for a custom action under that key. It
 * then either builds a nav event itself, delegates to a custom action class or ScannerAction, or
 * returns null to leave the call unresolved. Results are event lists wrapped under "events".
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.PrireRoApplication
import com.prirero.android.appscripts.custom.navigationaction.opendocument.CustomActionType
import com.prirero.android.appscripts.custom.navigationaction.opendocument.HomeFeedCustomAction
import com.prirero.android.appscripts.custom.navigationaction.opendocument.MeetingCustomAction
import com.prirero.android.appscripts.custom.navigationaction.opendocument.SessionCustomAction
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import ef.aa_2
import app.i18n.TranslationProvider
import org.json.JSONObject

/**
 * Custom script action to resolve an open document call, may or may not resolve it.
 */
class OpenDocumentAction: NavigationAction() {


    /**
     * List of fp_types we care about opening locally. Other contents will be handled by the default
     * joint event flow.
     */
    private val supportedFpTypes = listOf("person", "presenter", aa_2.a(4651), "nav")

    /**
     * Convenience function to get the attributes of the event action of the given type or null.
     */
    private fun customAction(event: PrireRoEvent, type: String): Map<String, Any>? {
        return event.eventActions[type]?.let { it as? Map<String, Any> }
    }

    /**
     * Builds the eventActions key. fp_type defaults to "nav", and only nav types with a string id
     * (from id, else fp_ext_id) get the id appended: fp_type "nav" with id "nav_map" gives
     * "fp_type:nav:nav_map", while fp_type "person" gives "fp_type:person".
     */
    private fun parseActionType(parameters: Map<String, Any?>): String {
        val fpType = parameters["fp_type"] as? String ?: "nav"
        val targetId = parameters["id"] ?: parameters["fp_ext_id"]
        val stringTargetId = targetId as? String

        if (fpType == "nav" && stringTargetId != null)
            return "fp_type:$fpType:$stringTargetId"

        return "fp_type:" + fpType
    }

    /**
     * Used when no custom action exists. fp_type nav opens that nav directly; other supported
     * types open nav_fstg with the document in page params and JS navigation calls. Returns null
     * when no id is found or the type is unsupported.
     */
    private fun resolveRegularOpenDocumentAction(appScriptInfo: AppScriptInfo): Map<String, Any?>? {
        val params = appScriptInfo.params
        var fpType = params?.get("fp_type") as? String

        val extensionId = if (fpType == "nav") params?.get("fp_ext_id") as? String else null
        val idType = params?.get("id") as? String ?: params?.get("_id") as? String
        // id and _id take precedence over fp_ext_id, which is only read when fp_type is "nav".
        val id = idType ?: extensionId ?: return null

        // An id that matches a known attribute entry is opened as a nav
        if (fpType == null && id.isNotEmpty() && PrireRoApplication.instance.attributes.containsKey(id)) {
            fpType = "nav"
        }

        // A null fp_type here means no type was given and the id is not an attribute key.
        if (fpType == null || fpType !in supportedFpTypes) {
            return null
        }

        val parentNavId = params?.getOrDefault("_nav_id", "") as? String ?: ""
        val openInSplitDetail = params?.getOrDefault("open_in_split_detail", false) as? Boolean  ?: false
        if (fpType == "nav") {
            val source = params?.getOrDefault("source", "") as? String ?: ""
            // Here both "spotman" and "home" select presentNav, unlike the contacts and agenda
            // actions, which accept only "spotman".
            val openNavigation = listOf("spotman", "home").contains(source)
            return listOf(mapOf(
                "method" to if (openNavigation) "presentNav" else "openNav",
                "params" to mapOf(
                    "_id" to id,
                    "_parent_nav_id" to parentNavId,
                    "open_in_split_detail" to openInSplitDetail
                )
            )).wrapAsMapOfEvents()
        }

        // The page name falls back from fstgPage to fp_fstg_page to the fp_type itself, skipping
        // empty strings.
        val fstgPage = (params?.get("fstgPage") as? String) ?.takeIf { it.isNotEmpty() } ?: (params?.get("fp_fstg_page") as? String)?.takeIf { it.isNotEmpty() } ?: fpType
        // JSONObject.quote escapes both values, so the JSON literal and the onloadjs and
        // willappearjs scripts stay well-formed even when ids contain quotes.
        val encodedParams = "{\"fp_type\":${JSONObject.quote(fpType)},\"model_id\":${JSONObject.quote(id)}}"

        return listOf(mapOf(
            "method" to "openNav",
            "params" to mutableMapOf(
                "_id" to "nav_fstg",
                "_parent_nav_id" to parentNavId,
                "analytic_params" to mapOf(
                    "document_id" to id,
                    "document_type" to fpType
                ),
                "page_params" to mapOf(
                    "model_id" to id,
                    "fp_type" to fpType
                ),
                "onloadjs" to "fstgNavigateTo(${JSONObject.quote(fstgPage)}, $encodedParams, \"onloadjs\")",
                "open_in_split_detail" to openInSplitDetail,
                "willappearjs" to "fstgNavigateTo(${JSONObject.quote(fstgPage)}, $encodedParams, \"willappearjs\")"
            )
        )).wrapAsMapOfEvents()
    }

    private fun shouldTryToResolveLocally(customAction: Map<String, Any>): Boolean {
        // Local resolution is on unless the custom action sets local_resolution to false; a
        // non-Boolean value counts as true.
        return customAction["local_resolution"] as? Boolean ?: true
    }

    private fun tryToResolveCustomAction(
        type: String,
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: TranslationProvider
    ): Map<String, Any?>? {
        // A key that has a custom action but no CustomActionType match yields null.
        val customType = CustomActionType.from(type) ?: return null
        val params = appScriptInfo.params ?: emptyMap()

        return when (customType) {
            CustomActionType.HomeFeed -> HomeFeedCustomAction(event, params).response
            CustomActionType.Session -> SessionCustomAction(event, params).response
            CustomActionType.Meeting -> MeetingCustomAction(event, params).response
            // Both scan types reuse ScannerAction with different attribute navs and return null if
            // that nav is missing.
            CustomActionType.Scan -> {
                val scanAttributes = PrireRoApplication.instance.attributes["nav_qr_scanner"] as Map<String, Any>? ?: return null
                ScannerAction(scanAttributes).handleAppScript(event, appScriptInfo, trHelper)
            }
            CustomActionType.ScanBCX -> {
                val scanAttributes = PrireRoApplication.instance.attributes["nav_bcx_scan"] as Map<String, Any>? ?: return null
                ScannerAction(scanAttributes).handleAppScript(event, appScriptInfo, trHelper)
            }
        }
    }

    override fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: TranslationProvider
    ): Map<String, Any?>? {
        val type = parseActionType(appScriptInfo.params ?: emptyMap())
        // The regular flow runs only when the event defines no custom action for the key. A custom
        // action that opts out of local resolution returns null instead.
        val customAction = customAction(event, type) ?: return resolveRegularOpenDocumentAction(appScriptInfo)

        if (!shouldTryToResolveLocally(customAction)) {
            return null
        }

        return tryToResolveCustomAction(type, event, appScriptInfo, trHelper)
    }
}
