/*
 * Maps each navigation action path string to an enum entry, with a lookup that matches on path and
 * accepts one extra alias for the document action.
 */
package com.prirero.android.appscripts.custom.navigationaction

enum class NavigationActionType(val path: String) {
    MorselVisibility("morsel-simple-spotman-entry/visibility"),
    OpenNewMeeting("actions/open-new-meeting"),
    ComposePost("actions/compose-post"),
    OpenAgenda("actions/open-agenda"),
    EditProfile("actions/edit-profile"),
    OpenDocument("actions/open-document"),
    OpenOnlineDocument("open-online-document"),
    HomeLauncher("nav-helpers/home-launcher"),
    Scanner("actions/scan-bcx"),
    OpenContacts("actions/open-business-cards"),
    OpenLegalDocs("legal-info/show");


    companion object {
        fun from(type: String): NavigationActionType? {
            return values().firstOrNull { it.path == type } ?: run {
                // A string equal to no path can still resolve here: "openDocument" maps to
                // OpenDocument, and any other unmatched string yields null.
                if (type == "openDocument") {
                    return OpenDocument
                }

                return null
            }
        }
    }
}
