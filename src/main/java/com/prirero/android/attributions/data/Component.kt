package com.prirero.android.attributions.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * projectName is read from the JSON key name and is the text shown on each row.
 */
data class Component(
    @JsonProperty("name") val projectName: String = "",
    @JsonProperty("licenseDeclared") val license: String = "",
    @JsonProperty("copyrightText") val copyright: String = ""
)
