/*
 * Builds a scanner navigation event from the nav document given at construction. It adds a QR
 * payload, a photo path, optional tab and parent ids, and an is_qr_code_first flag. It returns
 * null when no document was given.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import app.i18n.TranslationProvider

class ScannerAction(private val navDoc: Map<String, Any?>?) : NavigationAction() {
    override fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: TranslationProvider,
    ): Map<String, Any>? {
        val nav = navDoc ?: return null

        val mutableNav = nav.toMutableMap()

        val params = appScriptInfo.params ?: emptyMap()
        // The QR value joins the pid and privateKey, so pid 42 gives DB42- followed by the key.
        mutableNav["qr"] = "DB${event.pid}-${event.privateKey}"
        mutableNav["qr_image_embed"] = "${event.userId}-photo/photo"

        (params["_tab_id"] as? String)?.let { mutableNav["_tab_id"] = it }
        (params["_parent_nav_id"] as? String)?.let { mutableNav["_parent_nav_id"] = it }
        // This is true unless the document's _id or fp_ext_id is nav_qr_scanner.
        val isQrCodeFirst =
            (nav["_id"] != "nav_qr_scanner" && nav["fp_ext_id"] != "nav_qr_scanner")
        mutableNav["is_qr_code_first"] = isQrCodeFirst

        val source = params["source"]
        // The sources spotman and home present the nav. Any other source, or none, opens it.
        val method =
            if (source == "spotman" || source == "home") {
                "presentNav"
            } else {
                "openNav"
            }

        return listOf(
                    mapOf(
                        "method" to method,
                        "params" to mutableNav,
                    ),
                ).wrapAsMapOfEvents()
    }
}
