/*
 * Pairs a license name with its extractedText body; missing fields stay empty.
 */
package com.prirero.android.attributions.data

import com.fasterxml.jackson.annotation.JsonProperty

data class LicenseText (
    @JsonProperty("name") val name: String = "",
    @JsonProperty("extractedText") val text: String = ""
)
