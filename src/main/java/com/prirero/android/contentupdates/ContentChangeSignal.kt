/*
 * Jackson-mapped single change notice; its type or id decides which content kind its uuid belongs
 * to.
 */
package com.prirero.android.contentupdates

import com.fasterxml.jackson.annotation.JsonProperty

data class ContentChangeSignal(
    @JsonProperty("type") val type: String? = null,
    @JsonProperty("uuid") val uuid: String? = null,
    @JsonProperty("id") val id: String? = null,
)
