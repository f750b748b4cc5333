/*
 * Sealed base for the custom document actions, whose response defaults to an empty map. The
 * companion repeats the type strings that CustomActionType holds.
 */
package com.prirero.android.appscripts.custom.navigationaction.opendocument

sealed class CustomAppScriptAction {
    open val response: Map<String, Any?>? = emptyMap()

    companion object {
        const val homeFeed = "fp_type:nav:nav_home_feed"
        const val session = "fp_type:session"
        const val meeting = "fp_type:meeting"
        const val scan = "fp_type:nav:nav_qr_scanner"
        const val scanBCX = "fp_type:nav:nav_bcx_scan"
    }
}
