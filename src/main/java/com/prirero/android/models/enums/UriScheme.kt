package com.prirero.android.models.enums

import android.net.Uri

/** Where a document's URI points: a local file, the web, or a URN; UNDEFINED for anything else. */
enum class UriScheme(val scheme: String) {
    FILE("file"),
    HTTP("http"),
    HTTPS("https"),
    HTTPS_URN("urn"),
    UNDEFINED("");

    companion object {
        @JvmStatic
        fun fromUriString(uri: String?): UriScheme {
            val scheme = uri?.let { Uri.parse(it).scheme } ?: return UNDEFINED
            return values().firstOrNull { it != UNDEFINED && it.scheme.equals(scheme, ignoreCase = true) } ?: UNDEFINED
        }
    }
}
