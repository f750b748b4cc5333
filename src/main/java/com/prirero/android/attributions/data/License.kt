/*
 * Jackson model holding a single license name, empty if absent.
 */
package com.prirero.android.attributions.data

import com.fasterxml.jackson.annotation.JsonProperty

data class License(
    @JsonProperty("name") val name: String = ""
)
