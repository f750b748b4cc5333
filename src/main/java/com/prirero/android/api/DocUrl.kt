package com.prirero.android.api

/** The URL of the event document [path] on [hostUrl]; null when the host or eid is missing. */
fun docUrl(hostUrl: String?, eid: String?, path: String): String? =
    ApiUrls.docUrl(hostUrl, eid, path).takeIf { it.isNotEmpty() }
