/*
 * Jackson-mapped payload of four optional identifier strings, one per content kind; any field
 * missing from the JSON stays null.
 */
package com.prirero.android.contentupdates

import com.fasterxml.jackson.annotation.JsonProperty

data class ContentChangeResponse(
    @JsonProperty("nav_spotman") val navSpotman: String? = null,
    @JsonProperty("session") val sessions: String? = null,
    @JsonProperty("i18n") val i18n: String? = null,
    @JsonProperty("feed-post") val feedPost: String? = null,
)
