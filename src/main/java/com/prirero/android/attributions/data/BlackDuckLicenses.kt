/*
 * Jackson maps the report's packages and hasExtractedLicensingInfos arrays here; either one
 * missing gives an empty list.
 */
package com.prirero.android.attributions.data

import com.fasterxml.jackson.annotation.JsonProperty

data class BlackDuckLicenses(
    @JsonProperty("packages") val componentLicenses: List<Component> = emptyList(),
    @JsonProperty("hasExtractedLicensingInfos") val licenseTexts: List<LicenseText> = emptyList()
)
