/*
 * Maps fp_type strings to custom action kinds. from matches the whole string exactly and returns
 * null when nothing matches.
 */
package com.prirero.android.appscripts.custom.navigationaction.opendocument

enum class CustomActionType(
    val type: String,
) {
    HomeFeed("fp_type:nav:nav_home_feed"),
    Session("fp_type:session"),
    Meeting("fp_type:meeting"),
    Scan("fp_type:nav:nav_qr_scanner"),
    ScanBCX("fp_type:nav:nav_bcx_scan"),
    ;

    companion object {
        fun from(type: String) = CustomActionType.values().find { it.type == type }
    }
}
